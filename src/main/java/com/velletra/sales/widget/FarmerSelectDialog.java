/*
 * Shows a searchable, paged list of farmers in a dialog sized to 80% of the screen height. On a
 * tap it dismisses itself and hands the chosen FarmerModel to a FarmerSelectListener. It reuses
 * the dealer selection layout and its view ids, changing only the title. loadFarmers fetches one
 * page using the current page and search text. Submitting a search or pulling to refresh clears
 * the list and returns to page 1, while the list's load-more callback advances the page as long as
 * hasMore holds. Replies are applied only if they belong to farmersCall, the latest request.
 */
package com.velletra.sales.widget;


import android.app.Dialog;
import android.content.Context;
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
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.FarmerModel;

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

public class FarmerSelectDialog extends Dialog {

    private Context context;
    private LoadMoreListView listView;
    private FarmerAdapter adapter;
    public FarmerSelectListener listener;
    private int screenHeight;
    SwipeRefreshLayout refreshLayout;
    /**
     * Null until the first successful reply; after that it is cleared and appended to rather than
     * replaced.
     */
    private List<FarmerModel> farmers;
    /** The latest page request; replies to earlier queries or pages are dropped. */
    private Call<BaseResponse<List<FarmerModel>>> farmersCall;

    /**
     * True only after a successful, non-empty page. Search and refresh bypass it and always fetch
     * page 1.
     */
    private boolean hasMore = true;
    private int page = 1;

    private String query = "";

    SearchView searchView;

    public FarmerSelectDialog(Context context, FarmerSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        // Calculate screen height
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The screen height is captured here for the 80% sizing in onCreate; for example, 1920 px
        // gives a 1536 px layout.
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
        params.height = (int) (screenHeight * 0.8f);

        CustomFontTextViewRegular titleView = findViewById(R.id.dialog_tvTitle);
        titleView.setText(R.string.select_farmer);

        refreshLayout = findViewById(R.id.dealer_swipeLayout);
        listView = findViewById(R.id.listViewDealer);

        searchView = findViewById(R.id.dealer_searchView);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                query = newText;

                // Before the first reply farmers is null, so there is nothing to clear.
                if(farmers != null){
                    farmers.clear();
                    adapter.notifyDataSetChanged();
                }

                page = 1;

                loadFarmers();
                return false;
            }
        });

        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // When the end is reached no request is sent, but onLoadMoreComplete must still
                // run so the list's loading flag is cleared.
                if (hasMore) {
                    page++;
                    loadFarmers();
                } else {
                    listView.onLoadMoreComplete();
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (farmers != null) {
                    farmers.clear();
                    adapter.notifyDataSetChanged();
                }

                // Refresh uses the search box text as it currently stands, whether or not it was
                // submitted.
                query = searchView.getQuery().toString();
                page = 1;

                loadFarmers();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // Indexes farmers directly because the adapter's getItem returns null.
                listener.onFarmerSelected(farmers.get(position));
            }
        });

        loadFarmers();
    }

    /**
     * Shows the spinner and replaces farmersCall with the new request, which makes any older
     * pending replies stale.
     */
    private void loadFarmers() {
        refreshLayout.setRefreshing(true);

        SalesApi salesApi = ServiceFactory.create(SalesApi.class);
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        if (!query.equals("")) {
            params.put("search", query);
        }
        (farmersCall = salesApi.getFarmers(SessionManager.getInstance().getToken(getContext()), params)).enqueue(new Callback<BaseResponse<List<FarmerModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<FarmerModel>>> call, Response<BaseResponse<List<FarmerModel>>> response) {
                // Stale replies are dropped without touching the list or the spinner.
                if (call != farmersCall) {
                    return;
                }

                refreshLayout.setRefreshing(false);

                if (response.isSuccessful()) {

                    if (response.body().getStatus().equals(Result.SUCCESS.toString())) {

                        // The first successful reply sets up the list and the adapter. Later
                        // replies, including page 1 after a search, append to the cleared list.
                        if (farmers == null) {
                            Log.d("tag", "response:" + response.body().getMessage());
                            farmers = response.body().getData();
                            Log.d("tag", "Dealer List:" + farmers.size());
                            adapter = new FarmerAdapter(response.body().getData());
                            listView.setAdapter(adapter);
                        } else {
                            farmers.addAll(response.body().getData());
                            adapter.notifyDataSetChanged();
                        }

                        // An empty page ends paging. For example, if page 4 returns nothing, the
                        // next scroll to the end sends no request.
                        if (response.body().getData().size() > 0) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }

                    } else {
                        // Any non-success status shows the server's message and stops paging.
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        hasMore = false;
                    }
                } else {
                    // HTTP error responses stop paging too.
                    hasMore = false;
                }

                // Reached on every response path of the latest request. It releases the load lock
                // and hides the footer.
                listView.onLoadMoreComplete();
            }

            @Override
            public void onFailure(Call<BaseResponse<List<FarmerModel>>> call, Throwable t) {
                if (call != farmersCall) {
                    return;
                }
                // Failures stop paging and release the list's loading flag, which also hides the
                // footer's progress bar.
                refreshLayout.setRefreshing(false);
                hasMore = false;
                listView.onLoadMoreComplete();
                Log.d("tag", "Error:" + t.getMessage());
            }
        });
    }

    /**
     * Rows reuse the dealer row layout and show the first and last name joined by a space.
     */
    class FarmerAdapter extends BaseAdapter {

        List<FarmerModel> farmers;

        FarmerAdapter(List<FarmerModel> farmers) {
            this.farmers = farmers;
        }

        @Override
        public int getCount() {
            return farmers.size();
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
            // Inflates a new row only when the list offers no recycled one.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.lay_dealer_list_row, null);
            }

            TextView nameView = view.findViewById(R.id.txtDealerName);
            FarmerModel farmerModel = farmers.get(position);
            nameView.setText(farmerModel.getFirstname() + " " + farmerModel.getLastname());

            return view;
        }
    }
}
