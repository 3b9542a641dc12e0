/*
 * Lists the user's field visits page by page from the sales API, with swipe-to-refresh and a
 * button that opens VisitFormFragment. The visits list is shared with the adapter: the first
 * successful page becomes its data, and later pages are appended and redrawn. Load-more asks for
 * the next page while hasMore is true, and refresh empties the list and restarts at page 1. A
 * status_code of 101 clears the session and forces login through a dialog.
 */
package sales.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velletra.sales.R;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.FarmerVisit;
import com.velletra.sales.widget.LoadMoreListView;

import app.adapter.FieldVisitAdapter;

import network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.service.SalesApi;

import app.session.Result;
import app.session.SessionManager;

import java.util.List;

public class FieldVisitListFragment extends Fragment {
    View rootView;
    Button addButton;
    LoadMoreListView listView;
    SwipeRefreshLayout refreshLayout;

    /**
     * Null until the first successful page, then the adapter's own data list.
     */
    List<FarmerVisit> visits;
    private int page = 1;
    /**
     * Set false by an empty page, a non-101 error status or a failure; only a later non-empty page
     * sets it true again.
     */
    private boolean hasMore = true;
    private FieldVisitAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fr_field_visit_main, container, false);
        addButton = (Button)rootView.findViewById(R.id.fv_btnNewVisit);
        listView = (LoadMoreListView) rootView.findViewById(R.id.listFieldVisit);
        refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipeLayout);

        // The fragment instance survives on the back stack while its view is rebuilt, so these
        // resets make the next reply create a fresh adapter for the new list view.
        visits = null;
        page = 1;

        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (hasMore) {
                    page = page + 1;
                    loadVisits();
                } else {
                    listView.onLoadMoreComplete();
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (visits != null) {
                    visits.clear();
                    adapter.notifyDataSetChanged();
                }
                loadVisits();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces the content of R.id.container and adds to the back stack, so Back
                // returns here and onCreateView reloads from page 1.
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new VisitFormFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });

        loadVisits();

        return rootView;
    }

    /**
     * Shows the spinner, requests the current page with the token and page number as separate
     * arguments, then merges the rows.
     */
    private void loadVisits() {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        SalesApi service = ServiceFactory.create(SalesApi.class);
        service.getVisits(SessionManager.getInstance().getToken(getActivity()),"" + page).enqueue(new Callback<BaseResponse<List<FarmerVisit>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<FarmerVisit>>> call, Response<BaseResponse<List<FarmerVisit>>> response) {
                refreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    if(response.body().getStatus().equals(Result.SUCCESS.toString())) {
                        if(visits == null) {
                            visits = response.body().getData();
                            adapter = new FieldVisitAdapter(getActivity(),visits);
                            listView.setAdapter(adapter);
                        } else {
                            visits.addAll(response.body().getData());
                            adapter.notifyDataSetChanged();
                        }
                        // An empty page counts as past the last one and stops further load-more
                        // requests.
                        if(response.body().getData().size() > 0) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                    } else {
                        if(response.body().getStatus_code() == 101) {
                            SessionManager.getInstance().clearSession(getActivity());
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("Fail")
                                    .setMessage("Session is expire. Please login to continue")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                            startActivity(new Intent(getActivity(),LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK));
                                            getActivity().finish();
                                        }
                                    }).create().show();
                            // session expired: the login dialog takes over, the list is left as it is
                            return;
                        } else {
                            // Any other error status stops paging and shows no message.
                            hasMore = false;
                        }
                    }
                    // Ends the load-more round after a success or a non-101 error status.
                    listView.onLoadMoreComplete();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<FarmerVisit>>> call, Throwable throwable) {
                // On failure only a log entry is written; paging stops until the user refreshes.
                refreshLayout.setRefreshing(false);
                Log.d("tag","Error:"+throwable.getMessage());
                hasMore = false;
                listView.onLoadMoreComplete();
            }
        });
    }
}
