/*
 * Shows one growing list of orders that the adapter reads directly, with a page counter and a
 * hasMore flag controlling paging. Page 1 loads when the view is created. Reaching the end of the
 * list loads the next page while hasMore holds, and a pull resets to page 1 and empties the list
 * first. Each successful reply appends its orders and recomputes hasMore, while an error status,
 * an HTTP error or a failure closes paging.
 */
package sales.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velletra.sales.R;
import com.velletra.sales.activity.Order.OrderDetail;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.OrderModel;
import com.velletra.sales.widget.LoadMoreListView;

import app.adapter.OrderAdapter;
import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;
import network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The orders of one company ("company_type" argument), page by page, with pull to refresh. A tap
 * opens the order's detail.
 */
public class OrderListFragment extends Fragment {
    /**
     * The adapter holds this same list, so it is changed in place and every change is followed by
     * notifyDataSetChanged.
     */
    private final List<OrderModel> orders = new ArrayList<>();
    private OrderAdapter adapter;
    private LoadMoreListView listView;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Starts at 1. Load-more raises it before its request, and a pull sets it back to 1.
     */
    private int page = 1;
    /**
     * Only a successful page with orders sets it true again. A pull does not reset it, so paging
     * reopens only if the refreshed page has orders.
     */
    private boolean hasMore = true;

    public static OrderListFragment newInstance(int companyType, String title) {
        Bundle args = new Bundle();
        args.putInt("company_type", companyType);
        args.putString("title", title);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        listView = view.findViewById(R.id.listViewOrders);
        swipeRefresh = view.findViewById(R.id.order_swipeLayout);
        adapter = new OrderAdapter(getContext(), orders);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, row, position, id) ->
                startActivity(new Intent(getActivity(), OrderDetail.class).putExtra("order_detail", orders.get(position))));
        listView.setOnLoadMoreListener(() -> {
            // When paging is closed, onLoadMoreComplete still runs so the list leaves its loading
            // state.
            if (hasMore) {
                page++;
                loadOrders();
            } else {
                listView.onLoadMoreComplete();
            }
        });
        swipeRefresh.setOnRefreshListener(() -> {
            // The list is emptied and redrawn empty before page 1 is requested again.
            page = 1;
            orders.clear();
            adapter.notifyDataSetChanged();
            loadOrders();
        });
        loadOrders();
        return view;
    }

    private void loadOrders() {
        swipeRefresh.setRefreshing(true);
        Map<String, String> params = new HashMap<>();
        // For page 3 and company_type 2 the map holds page="3" and company_type="2", both as
        // strings.
        params.put("page", "" + page);
        params.put("company_type", "" + getArguments().getInt("company_type"));
        SalesApi api = ServiceFactory.create(SalesApi.class);
        api.getOrders(SessionManager.getInstance().getToken(getContext()), params).enqueue(new Callback<BaseResponse<List<OrderModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<OrderModel>>> call, Response<BaseResponse<List<OrderModel>>> response) {
                swipeRefresh.setRefreshing(false);
                // Both indicators are cleared before the body is read, so every branch below
                // leaves them cleared.
                listView.onLoadMoreComplete();
                // An HTTP error closes paging, and page keeps its raised value until a pull resets
                // it.
                if (!response.isSuccessful()) {
                    hasMore = false;
                } else if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                    orders.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                    // Full and partial pages both keep paging open. Only an empty page closes it,
                    // so reaching the end of the list costs one extra request.
                    hasMore = response.body().getData().size() > 0;
                } else if (response.body().getStatus_code() == 101) {
                    // Status code 101 logs out, restarts at login in a new task and finishes the
                    // host activity.
                    SessionManager.getInstance().logout(getContext());
                    startActivity(new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    getActivity().finish();
                } else {
                    hasMore = false;
                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<OrderModel>>> call, Throwable t) {
                swipeRefresh.setRefreshing(false);
                listView.onLoadMoreComplete();
                // A transport failure also closes paging until a pull loads orders again.
                hasMore = false;
            }
        });
    }
}
