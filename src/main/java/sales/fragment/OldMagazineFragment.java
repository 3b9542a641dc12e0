/*
 * Lists old magazines page by page from SalesApi.getMagazines and sends the ones the user selects
 * to OldMagazineForm. onCreateView calls refresh, which sets magazines to null and page to 1, then
 * fetches. The first non-empty reply becomes the backing list and its adapter, and later pages are
 * appended to that list. Load-more raises page while hasMore is true, and swipe refresh empties
 * the list in place and restarts at page 1. The submit button adds up the selected buy prices,
 * joins the selected IDs and passes both to the form.
 */
package sales.fragment;

import androidx.appcompat.app.AlertDialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.OldMagazineAdapter;
import network.ServiceFactory;
import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;
import com.velletra.sales.OldMagazineForm;
import com.velletra.sales.R;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.OldMagazine;
import com.velletra.sales.widget.LoadMoreListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class OldMagazineFragment extends Fragment {
    View rootView;
    LoadMoreListView listView;
    SwipeRefreshLayout swipeRefresh;
    Button submitButton;
    OldMagazineAdapter adapter;
    /**
     * Null until the first non-empty page arrives. It is then the list object from that reply,
     * which the adapter also holds, and later pages are added to it.
     */
    List<OldMagazine> magazines;
    /**
     * Turned off by an empty page, an error status or a network failure; load-more reads it before
     * raising page.
     */
    private boolean hasMore = true;
    private int page = 1;

    private void fetchMagazines() {
        // The spinner call is posted to the view's queue, so it still shows when this runs from
        // onCreateView before the layout has been laid out.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });

        // The page number is sent as a string with the session token.
        ServiceFactory.create(SalesApi.class).getMagazines(SessionManager.getInstance().getToken(getActivity()), ""+page). enqueue(new Callback<BaseResponse<List<OldMagazine>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<OldMagazine>>> call, Response<BaseResponse<List<OldMagazine>>> response) {
                if (getActivity() == null) return; // the screen was left before the reply
                // The spinner is cleared on any reply that arrives while the activity is still
                // attached.
                swipeRefresh.setRefreshing(false);
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals(Result.SUCCESS.toString())) {

                        // Null or empty data ends paging and shows a toast. For example, if page 3
                        // comes back empty, hasMore becomes false and no more pages are requested.
                        // This branch ends the load-more state itself and then returns.
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            // A null list means this is the first page after refresh(), so the
                            // reply's own list becomes the backing list of a new adapter.
                            if (magazines == null) {
                                magazines = response.body().getData();
                                adapter = new OldMagazineAdapter(getActivity(), magazines);
                                listView.setAdapter(adapter);
                            } else {
                                magazines.addAll(response.body().getData());
                                adapter.notifyDataSetChanged();
                            }
                            hasMore = true;

                        } else {
                            hasMore = false;
                            listView.onLoadMoreComplete();
                            Toast.makeText(getActivity(), "No Magazines Found", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        // Status code 101 is treated as an expired session. The session is
                        // cleared, and a dialog that cannot be dismissed restarts the app at
                        // LoginActivity in a cleared task.
                        if (response.body().getStatus_code() == 101) {
                            SessionManager.getInstance().clearSession(getActivity());
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("Fail")
                                    .setMessage("Session is expire. Please login to continue")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            startActivity(new Intent(getActivity(), LoginActivity.class)
                                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                            getActivity().finish();
                                        }
                                    }).create().show();
                            return;
                        }
                        // Other error statuses are only logged, and paging stops.
                        Log.d("tag", "Error:" + response.raw().message());
                        hasMore = false;
                    }
                    // Reached after a page with data and after a non-session error status.
                    listView.onLoadMoreComplete();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<OldMagazine>>> call, Throwable t) {
                // A network failure stops paging and ends both loading indicators.
                swipeRefresh.setRefreshing((false));
                hasMore = false;
                listView.onLoadMoreComplete();
                Log.d("tag", "Error:" + t.getMessage());
            }
        });
    }

    /**
     * Dropping the list makes the next non-empty reply build a new list and a new adapter.
     */
    private void refresh() {
        magazines = null;
        page = 1;
        fetchMagazines();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fr_all_old_magazine, container, false);
        listView = rootView.findViewById(R.id.listViewItems);
        swipeRefresh = rootView.findViewById(R.id.swipeLayout);
        submitButton = rootView.findViewById(R.id.btnSubmitOldMagazine);

        refresh();

        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (hasMore) {
                    page++;
                    fetchMagazines();

                } else {
                    listView.onLoadMoreComplete();

                }
            }
        });
        // Unlike refresh(), this keeps the list and adapter. It clears the list in place, so the
        // page 1 reply is appended to the emptied list.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //reset page
                if (magazines != null && magazines.size() > 0) {
                    magazines.clear();
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                fetchMagazines();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder builder = new StringBuilder();
                int total=0;
                // Adds the intValue of each selected buy price and joins the IDs with a trailing
                // comma. For example, items 4 at 12.5 and 9 at 3 give total 15 and "4,9,". Before a
                // page has come there is nothing selected.
                for (int i = 0; magazines != null && i < magazines.size(); i++) {
                    OldMagazine product = magazines.get(i);
                    if (product.isSelected()) {
                        total = total + product.getBuyPrice().intValue();
                        builder.append(product.getMagazineId());
                        builder.append(",");
                    }
                }
                // Passes total as an int and the IDs as one string, for example 15 and "4,9,".
                // With nothing selected, it passes 0 and an empty string.
                Intent intent = new Intent(getActivity(), OldMagazineForm.class);
                intent.putExtra("total",total);
                intent.putExtra("magazine_ids",builder.toString());
                startActivity(intent);
            }
        });
        return rootView;
    }
}
