/*
 * Shows a searchable, paged list of dealers inside a dialog sized to 80% of the screen height.
 * When a dealer is tapped, the dialog dismisses itself and passes that dealer to a
 * DealerSelectListener. loadDealers fetches one page using the current page number and, when it is
 * non-empty, the search text. Submitting a search or pulling to refresh clears the list and
 * returns to page 1, while LoadMoreListView's load-more callback advances the page. Each reply is
 * checked against dealersCall, so only the newest request updates the dealers list, hasMore and
 * the spinners. A reply with status code 101 clears the session and sends the user to login.
 */
package com.velletra.sales.widget;


import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velletra.sales.R;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.Dealer;

import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;

import network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealerSelectDialog extends Dialog {

    private Context context;
    private LoadMoreListView listView;
    private DealerAdapter adapter;
    public DealerSelectListener listener;
    private int screenHeight;
    SwipeRefreshLayout refreshLayout;
    /**
     * Null until the first successful reply. After that it is only cleared on search or refresh
     * and appended to, never replaced, so later page-1 replies take the addAll branch in
     * loadDealers.
     */
    private List<Dealer> dealers;
    /** The latest page request; replies to earlier queries or pages are dropped. */
    private Call<BaseResponse<List<Dealer>>> dealersCall;

    /**
     * Set from the last reply and true only when a successful page returned at least one dealer.
     * loadNextPage checks it, but search and refresh call loadDealers directly, so they still load
     * page 1 after the end was reached.
     */
    private boolean hasMore = true;
    /**
     * Page numbers start at 1; for example, once pages 1 and 2 have loaded, the next load-more
     * sends page=3.
     */
    private int page = 1;

    /**
     * An empty string means no search parameter is sent.
     */
    private String query = "";

    CustomFontTextViewRegular titleView;
    SearchView searchView;

    public DealerSelectDialog(Context context, DealerSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        // Calculate screen height
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The screen height is read here from the window's display so that onCreate can size the
        // main layout to 80% of it.
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_dealer);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout mainLay = findViewById(R.id.mainLay);
        ViewGroup.LayoutParams params = mainLay.getLayoutParams();
        // For example, a 2000 px tall screen gives a 1600 px main layout; the cast drops any
        // fraction.
        params.height = (int) (screenHeight * 0.8f);

        refreshLayout = findViewById(R.id.dealer_swipeLayout);
        listView = findViewById(R.id.listViewDealer);

        titleView = findViewById(R.id.dialog_tvTitle);
        titleView.setText(getContext().getString(R.string.label_select_dealer));

        searchView = findViewById(R.id.dealer_searchView);
        searchView.setQueryHint(getContext().getString(R.string.search_dealer));
        searchView.setOnSearchClickListener(v->onSearchClicked(v));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                query = newText;

                // dealers is null before the first reply, so there is nothing to clear yet.
                // Clearing and notifying empties the visible rows before page 1 of the new query
                // arrives.
                if(dealers != null){
                    dealers.clear();
                    adapter.notifyDataSetChanged();
                }

                page = 1;

                loadDealers();
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }
        });

        listView.setOnLoadMoreListener(()-> loadNextPage());

        refreshLayout.setOnRefreshListener(()-> reloadDealers());

        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id)-> onDealerClicked(parent, view, position, id));

        loadDealers();
    }


    private static void onSearchClicked(View v){

    }

    /**
     * Called by the list when its last row scrolls into view. When there are no more pages it
     * calls onLoadMoreComplete straight away; otherwise the list's loading flag would stay set and
     * block every later load-more.
     */
    private void loadNextPage() {
        if (hasMore) {
            page++;
            loadDealers();
        } else {
            listView.onLoadMoreComplete();
        }
    }

    /**
     * Swipe-to-refresh takes the text currently in the search box, even if it was never submitted,
     * and restarts from page 1.
     */
    private void reloadDealers() {

        if (dealers != null) {
            dealers.clear();
            adapter.notifyDataSetChanged();
        }

        query = searchView.getQuery().toString();
        page = 1;

        loadDealers();
    }

    /**
     * The position indexes dealers directly because the adapter's getItem returns null.
     */
    private void onDealerClicked(AdapterView<?> parent, View view, int position, long id) {
        this.dismiss();
        listener.onDealerSelected(dealers.get(position));
    }

    /**
     * Shows the refresh spinner, builds the query map and replaces dealersCall with the new
     * request, so any reply still pending for an older request is ignored when it arrives.
     */
    private void loadDealers() {
        refreshLayout.setRefreshing(true);

        SalesApi salesApi = ServiceFactory.create(SalesApi.class);
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        if (!query.equals("")) {
            params.put("search", query);
        }
        (dealersCall = salesApi.getDealers(SessionManager.getInstance().getToken(getContext()), params)).enqueue(new Callback<BaseResponse<List<Dealer>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<Dealer>>> call, Response<BaseResponse<List<Dealer>>> response) {
                // Stale replies return here without touching the spinner or the list; the newer
                // request will reset both.
                if (call != dealersCall) {
                    return;
                }

                refreshLayout.setRefreshing(false);

                if (response.isSuccessful()) {

                    if (response.body().getStatus().equals(Result.SUCCESS.toString())) {

                        // The first successful reply keeps the returned list and creates the
                        // adapter. Every later reply, including page 1 after a search or refresh,
                        // is appended, because dealers was only cleared and never set back to
                        // null.
                        if (dealers == null) {
                            Log.d("tag", "response:" + response.body().getMessage());
                            dealers = response.body().getData();
                            Log.d("tag", "Dealer List:" + dealers.size());
                            adapter = new DealerAdapter(response.body().getData());
                            listView.setAdapter(adapter);
                        } else {
                            dealers.addAll(response.body().getData());
                            adapter.notifyDataSetChanged();
                        }

                        // An empty page marks the end. For example, if page 3 returns no dealers,
                        // the next load-more stops in loadNextPage without calling the server.
                        if (response.body().getData().size() > 0) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }

                    } else {

                        // Status code 101 is handled as an expired session.
                        if (response.body().getStatus_code() == 101) {
                            SessionManager.getInstance().clearSession(context);
                            new androidx.appcompat.app.AlertDialog.Builder(context)
                                    .setTitle("Fail")
                                    .setMessage("Session is expire. Please login to continue")
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // The new-task and clear-task flags start login in a
                                            // fresh task with the existing activities removed. The
                                            // cast below requires the dialog's context to be an
                                            // Activity.
                                            context.startActivity(new Intent(context, LoginActivity.class)
                                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                            ((Activity) context).finish();
                                        }
                                    })
                                    .create().show();
                            // Returns before onLoadMoreComplete, so the list's loading flag stays set.
                            return;
                        } else {
                            // Any other non-success status shows the server's message and stops
                            // paging until a search or refresh.
                            Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            hasMore = false;
                        }

                    }
                } else {
                    // HTTP error codes also stop paging.
                    hasMore = false;
                }

                // Reached on every path of the latest request except the status 101 return. It
                // releases the load lock and hides the footer.
                listView.onLoadMoreComplete();
            }

            @Override
            public void onFailure(Call<BaseResponse<List<Dealer>>> call, Throwable t) {
                if (call != dealersCall) {
                    return;
                }
                // Network or conversion failures stop paging the same way and release the list's
                // loading flag.
                refreshLayout.setRefreshing(false);
                hasMore = false;
                listView.onLoadMoreComplete();
                Log.d("tag", "Error:" + t.getMessage());
            }
        });
    }

    /**
     * Binds each row to a dealer name. getItem and getItemId are stubs, so callers read dealers by
     * position.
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
        public View getView(int position, View view, ViewGroup parent) {
            // Reuses the recycled row when the list passes one and inflates a new row only when
            // view is null.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.lay_dealer_list_row, null);
            }

            TextView nameView = view.findViewById(R.id.txtDealerName);
            Dealer dealer = dealers.get(position);
            nameView.setText(dealer.getName());

            return view;
        }
    }
}
