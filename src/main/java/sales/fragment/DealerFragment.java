/*
 * Shows a paged, searchable list of dealers loaded from SalesApi.getDealers and opens the category
 * screen for the dealer the user taps. onCreateView wires the search box, load-more, swipe refresh
 * and row clicks, then calls fetchDealers for page 1. Each successful reply is appended to both
 * dealers and displayedDealers, and the adapter draws displayedDealers. Submitting a search,
 * emptying the search box and swiping to refresh all clear the lists, set page back to 1 and fetch
 * again. Load-more raises page only while hasMore is true, and a tap stores the dealer on
 * MyApplication before starting CategoryListActivity.
 */
package sales.fragment;


import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import network.ServiceFactory;
import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;
import com.velletra.sales.CategoryListActivity;
import com.velletra.sales.MyApplication;
import com.velletra.sales.R;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.Dealer;
import com.velletra.sales.widget.DealerSelectListener;
import com.velletra.sales.widget.LoadMoreListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealerFragment extends Fragment implements DealerSelectListener {

    /**
     * The two lists receive the same rows everywhere in this class. The adapter keeps a reference
     * to displayedDealers, so changing that list and then calling notifyDataSetChanged is how the
     * screen updates.
     */
    private List<Dealer> dealers = new ArrayList<>();
    private List<Dealer> displayedDealers = new ArrayList<>();
    /**
     * Set true after a non-empty page. Set false after an empty page, an error status, an HTTP
     * error or a network failure. loadNextPage reads it to decide whether to ask for another page.
     */
    private boolean hasMore = true;
    /**
     * One-based page number, sent as the "page" query parameter.
     */
    private int page = 1;
    /**
     * An empty value means no "search" parameter is sent.
     */
    private String query = "";
    private DealerAdapter adapter;
    SearchView searchView;
    LoadMoreListView listView;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Set to this fragment in onCreateView, so row taps reach onDealerSelected below.
     */
    public DealerSelectListener listener;
    Dealer selectedDealer = null;

    /**
     * Sends the current page and, if present, the search text with the session token. The reply is
     * appended to the lists, so callers must clear the lists before asking for page 1 again.
     */
    private void fetchDealers() {
        swipeRefresh.setRefreshing(true);
        final SalesApi salesApi = ServiceFactory.create(SalesApi.class);
        Map<String, String> queryMap = new HashMap<>();
        // The page goes out as text; for example, page 3 becomes "3".
        queryMap.put("page", "" + page);
        if (!query.equals("")) {
            queryMap.put("search", query);
        }
        salesApi.getDealers(SessionManager.getInstance().getToken(getContext()), queryMap).enqueue(new Callback<BaseResponse<List<Dealer>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<Dealer>>> call, Response<BaseResponse<List<Dealer>>> response) {
                if (getActivity() == null) return; // the screen was left before the reply
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals(Result.SUCCESS.toString())) {

                        // The spinner is cleared here on a success, and in the error and failure
                        // branches below.
                        if (swipeRefresh != null) {
                            if (swipeRefresh.isRefreshing()) {
                                swipeRefresh.setRefreshing(false);
                            }
                        }

                        // The first successful reply builds the adapter. The adapter is never
                        // reset, so later pages and the replies after a refresh take the else
                        // branch; this works because a refresh clears the lists before fetching.
                        if (adapter == null) {
                            Log.d("tag", "response:" + response.body().getMessage());
                            dealers.addAll(response.body().getData());
                            displayedDealers.addAll(response.body().getData());
                            Log.d("tag", "Dealer List:" + dealers.size());
                            adapter = new DealerAdapter(displayedDealers);
                            listView.setAdapter(adapter);

                        } else {
                            // Load next page
                            dealers.addAll(response.body().getData());
                            displayedDealers.addAll(response.body().getData());
                            adapter.notifyDataSetChanged();
                        }

                        // A page with rows allows another load, and an empty page stops paging. A
                        // reset fetch that returns rows turns paging back on.
                        if (response.body().getData().size() > 0) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                    } else {
                        swipeRefresh.setRefreshing(false);
                        // Status code 101 is treated as an expired session. The session is
                        // cleared, and a dialog that cannot be dismissed sends the user to
                        // LoginActivity in a fresh task. The return skips onLoadMoreComplete.
                        if (response.body().getStatus_code() == 101) {
                            SessionManager.getInstance().clearSession(getActivity());
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("Fail")
                                    .setMessage("Session is expire. Please login to continue")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class)
                                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                            getActivity().finish();
                                        }
                                    }).create().show();
                            return;
                        }
                        // Any other non-success status shows the server's message and stops
                        // paging.
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        hasMore = false;
                    }

                } else {
                    // Non-2xx HTTP reply: stop paging and clear the spinner.
                    hasMore = false;
                    swipeRefresh.setRefreshing(false);

                }
                // Ends the list's loading state on every path except the session-expired return.
                listView.onLoadMoreComplete();
            }

            @Override
            public void onFailure(Call<BaseResponse<List<Dealer>>> call, Throwable t) {

                // Errors from touching the views here are caught and printed, not thrown, because
                // this callback does not check whether the activity is still attached.
                try {
                    swipeRefresh.setRefreshing(false);
                    hasMore = false;
                    listView.onLoadMoreComplete();
                    Log.d("tag", "Error:" + t.getMessage());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
    }

    /**
     * Example: on page 2 with hasMore true, this requests page 3. When hasMore is false, it only
     * ends the load-more indicator.
     */
    private void loadNextPage() {
        if (hasMore) {
            page++;
            fetchDealers();

        } else {
            listView.onLoadMoreComplete();

        }
    }

    /**
     * Reads the current search text into query, so a swipe refresh keeps the active filter. The
     * lists are cleared first so that page 1 is appended to empty lists.
     */
    private void refreshDealers() {
        if (dealers != null) {
            dealers.clear();
            displayedDealers.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        query = searchView.getQuery().toString();
        page = 1;
        fetchDealers();
    }

    /**
     * The position indexes displayedDealers, the same list the adapter draws.
     */
    private void onDealerItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        listener.onDealerSelected(displayedDealers.get(position));
    }

    public static DealerFragment newInstance() {
        Bundle args = new Bundle();
        DealerFragment fragment = new DealerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fr_order, container, false);
        searchView = view.findViewById(R.id.dealer_searchView);
        listView = view.findViewById(R.id.listViewDealer);
        swipeRefresh = view.findViewById(R.id.dealer_swipeLayout);
        // Row taps are routed through the listener field, which points back at this fragment.
        listener = this;

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {

                // Only an emptied box reloads the unfiltered list; typing letters does nothing
                // until the search is submitted. Returning false leaves SearchView's default
                // handling in place.
                if (s.length() == 0) {
                    query = "";
                    if (dealers != null) {
                        dealers.clear();
                        displayedDealers.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    page = 1;
                    fetchDealers();
                }

                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // A submitted search replaces query and restarts from page 1 with emptied lists.
                query = s;
                if (dealers != null) {
                    dealers.clear();
                    displayedDealers.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                page = 1;
                fetchDealers();

                return false;
            }
        });

        listView.setOnLoadMoreListener(() -> loadNextPage());
        swipeRefresh.setOnRefreshListener(() -> refreshDealers());

        listView.setOnItemClickListener((adapterView, view1, position, id) -> onDealerItemClick(adapterView, view1, position, id));

        // First load: page 1 with no search parameter.
        fetchDealers();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Draws only the dealer name for each row. getItem returns null and getItemId returns 0, so
     * click handling uses the position in displayedDealers instead.
     */
    class DealerAdapter extends BaseAdapter {

        List<Dealer> dealers;

        DealerAdapter(List<Dealer> dealers) {
            this.dealers = dealers;
        }

        @Override
        public int getCount() {
            return dealers.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and a new row is inflated only when none is given.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.lay_dealer_list_row, null);
            }
            CustomFontTextViewRegular tvTitle = convertView.findViewById(R.id.txtDealerName);
            tvTitle.setText(dealers.get(position).getName());
            return convertView;
        }
    }

    /**
     * Stores the dealer on the MyApplication singleton and turns tracking on before starting
     * CategoryListActivity, so the next screen reads the dealer from there.
     */
    @Override
    public void onDealerSelected(Dealer dealer) {
        selectedDealer = dealer;
        MyApplication.getInstance().setDealer(selectedDealer);
        Intent intent = new Intent(getActivity(), CategoryListActivity.class);
        MyApplication.getInstance().setTracking(true);
        getActivity().startActivity(intent);
    }


}
