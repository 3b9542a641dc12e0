/*
 * Loads a company's payment history one page at a time from SalesApi.getPayments and shows it in a
 * LoadMoreListView. Pull-to-refresh starts again from page 1. onCreateView reads the company type,
 * wires the load-more and refresh listeners and starts the first load. Every load goes through
 * loadPayments, whose callback builds the adapter on the first page and appends later pages to the
 * same list. page, hasMore and payments are shared between the listeners and that callback, so
 * page must be set before loadPayments runs. An expired session is cleared and the user is sent to
 * login.
 */
package sales.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velletra.sales.R;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.activity.payment.ReceiptViewerActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.PaymentHistory;
import com.velletra.sales.widget.LoadMoreListView;

import app.adapter.PaymentHistoryAdapter;

import network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.service.SalesApi;

import app.session.Result;
import app.session.SessionManager;

import java.util.List;

/**
 * A paged list of the payments made to one company (1 or 2, from newInstance; 1 without
 * arguments), with pull-to-refresh. A receipt button opens the receipt.
 */
public class PaymentHistoryFragment extends Fragment {
    View rootView;
    LoadMoreListView listView;
    SwipeRefreshLayout refreshLayout;

    /**
     * Null until the first successful page arrives. After that the same list object backs the
     * adapter, so it is cleared and appended to, never replaced.
     */
    List<PaymentHistory> payments;
    /**
     * 1 or 2 as passed to newInstance; read from the arguments in onCreateView, with 1 as the
     * default.
     */
    private int companyType = 1;
    private int page = 1;
    /**
     * Set after each load. It becomes false when a page comes back empty, when the status is
     * neither success nor 101, or when the call fails; onLoadMore then only completes without
     * making a request.
     */
    private boolean hasMore = true;
    private PaymentHistoryAdapter adapter;

    public static Fragment newInstance(int companyType) {
        Fragment fragment = new PaymentHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("company_type", companyType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_payment_history, container, false);
        listView = (LoadMoreListView) rootView.findViewById(R.id.listPayments);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeLayout);
        if (getArguments() != null) {
            companyType = getArguments().getInt("company_type", 1);
        }

        // Reset so that a recreated view builds a fresh adapter from its first page, rather than
        // appending to a list bound to the previous ListView.
        payments = null;
        page = 1;

        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (hasMore) {
                    // The page is advanced before the request. For example, after pages 1 and 2
                    // are shown, the next scroll asks for page 3; if page 3 comes back empty,
                    // hasMore becomes false.
                    page = page + 1;
                    loadPayments();
                } else {
                    listView.onLoadMoreComplete();
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and the adapter notified before loading, so page 1 is
                // appended to the existing list instead of creating a new adapter.
                page = 1;
                if (payments != null) {
                    payments.clear();
                    adapter.notifyDataSetChanged();
                }
                loadPayments();
            }
        });

        loadPayments();

        return rootView;
    }

    private void loadPayments() {
        // The spinner also shows during load-more requests, and both callbacks hide it first.
        refreshLayout.setRefreshing(true);
        SalesApi service = ServiceFactory.create(SalesApi.class);
        // The token is read from SessionManager for the hosting activity; the three empty strings
        // are sent as they are.
        service.getPayments(SessionManager.getInstance().getToken(getActivity()), page, "", companyType, "", "").enqueue(new Callback<BaseResponse<List<PaymentHistory>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<PaymentHistory>>> call, Response<BaseResponse<List<PaymentHistory>>> response) {
                refreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                        if (payments == null) {
                            payments = response.body().getData();
                            adapter = new PaymentHistoryAdapter(getActivity(), payments);
                            // The listener indexes into payments, which remains the adapter's
                            // list, so indexes stay valid after later appends.
                            adapter.setOnReceiptClickListener(index -> openReceipt(payments.get(index)));
                            listView.setAdapter(adapter);
                        } else {
                            payments.addAll(response.body().getData());
                            adapter.notifyDataSetChanged();
                        }
                        // Only an empty page ends paging, not a short one, so one extra request is
                        // made after the last page that has data.
                        hasMore = response.body().getData().size() > 0;
                    } else if (response.body().getStatus_code() == 101) {
                        SessionManager.getInstance().clearSession(getActivity());
                        new AlertDialog.Builder(getActivity())
                                .setTitle("Fail")
                                .setMessage("Session is expire. Please login to continue")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        startActivity(new Intent(getActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                                        getActivity().finish();
                                    }
                                }).create().show();
                        return;
                    } else {
                        hasMore = false;
                    }
                    listView.onLoadMoreComplete();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<PaymentHistory>>> call, Throwable throwable) {
                refreshLayout.setRefreshing(false);
                Log.d("tag", "Error:" + throwable.getMessage());
                hasMore = false;
                listView.onLoadMoreComplete();
            }
        });
    }

    private void openReceipt(PaymentHistory payment) {
        Intent intent = new Intent(getActivity(), ReceiptViewerActivity.class);
        intent.putExtra("data", payment);
        startActivity(intent);
    }
}
