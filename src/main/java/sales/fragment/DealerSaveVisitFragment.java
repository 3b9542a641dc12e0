/*
 * Shows the current dealer's dues and a paged, selectable product list, and lets the user open the
 * order or payment screens or save a visit. Products arrive page by page from the sales API into
 * one list shared with the adapter. Swipe-refresh empties that list and restarts at page 1, and
 * load-more asks for the next page while hasMore is true. Save joins the selected product ids into
 * a comma string and posts a visit with the dealer and location, then on success restarts the task
 * at the home screen. A status_code of 101 from either request clears the session and sends the
 * user to login.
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velletra.sales.CategoryListActivity;
import com.velletra.sales.HomeActivity;
import com.velletra.sales.MyApplication;
import com.velletra.sales.PaymentActivity;
import com.velletra.sales.R;
import com.velletra.sales.VisitActivity;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.custom.CustomFontTextViewRegular;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.Dealer;
import com.velletra.sales.model.ProductModel;
import com.velletra.sales.widget.LoadMoreListView;

import app.adapter.ProductSelectAdapter;

import network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.service.SalesApi;

import app.session.AppUtils;
import app.session.Result;
import app.session.SessionManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealerSaveVisitFragment extends Fragment {
    View rootView;
    /**
     * Read from the application singleton in setupViews; when it is null the due texts stay unset
     * and save stops with a toast before any request.
     */
    private Dealer dealer;
    CustomFontTextViewRegular krushiDueText, gvinDueText;
    Button orderButton, paymentButton, saveButton;
    LoadMoreListView productList;
    SwipeRefreshLayout refreshLayout;
    /**
     * Null until the first successful page, then the very list handed to the adapter, so later
     * pages are appended in place and refresh clears it without replacing it.
     */
    private List<ProductModel> products;
    /**
     * One-based page number sent with the next product request; load-more raises it before
     * calling, refresh sets it back to 1.
     */
    private int page = 1;
    /**
     * Goes false on an empty page, an error status other than 101, an HTTP error or a failure,
     * after which load-more only ends its round. Refresh does not reset it; only a later non-empty
     * page sets it true again.
     */
    private boolean hasMore = true;
    private ProductSelectAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fr_dealer_save_visit, container, false);

        krushiDueText = (CustomFontTextViewRegular)rootView.findViewById(R.id.visit_tvKrushiLinkDue);
        gvinDueText = (CustomFontTextViewRegular)rootView.findViewById(R.id.visit_tvGvinDue);
        orderButton = (Button)rootView.findViewById(R.id.visit_btnOrder);
        paymentButton = (Button)rootView.findViewById(R.id.visit_btnPayment);
        saveButton = (Button)rootView.findViewById(R.id.visit_btnSave);
        productList = (LoadMoreListView)rootView.findViewById(R.id.visit_productList);
        refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipeLayout);

        // Runs after every view lookup above, because it attaches listeners to those views and
        // starts the first load.
        setupViews();
        return rootView;
    }

    private void setupViews() {
        dealer = MyApplication.getInstance().getDealer();
        if(dealer != null) {
            // Each due line is the rupee symbol, a space and the amount, so a due of 1500 shows as
            // the symbol followed by " 1500".
            krushiDueText.setText(AppUtils.getRupeeSymbol() + " " + dealer.getDueAmount().getKrushiDue());
            gvinDueText.setText(AppUtils.getRupeeSymbol() + " " + dealer.getDueAmount().getGvinDue());
        }

        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //open order category
                Intent intent = new Intent(getActivity(), CategoryListActivity.class);
                startActivity(intent);
            }
        });

        paymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PaymentActivity.class);
                startActivity(intent);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the ids of checked products: selected ids 3 and 7 give "3,7,", and the
                // regex ",$" below strips the one trailing comma to "3,7". With nothing selected,
                // or no products loaded, an empty string is sent.
                String productIds = "";
                for(int i = 0; products != null && i<products.size(); i++) {
                    if(products.get(i).isSelected()) {
                        productIds += products.get(i).getId() + ",";
                    }
                }
                productIds = productIds.replaceAll(",$","");
                Log.d("tag","Discuss Products:"+productIds);
                // The dealer check comes after the id loop but before any request, so a missing
                // dealer only shows a toast.
                if (dealer == null) {
                    Toast.makeText(getActivity(), "Please select dealer", Toast.LENGTH_SHORT).show();
                    return;
                }

                Map<String,String> params = new HashMap<>();
                params.put("dealer_id",""+dealer.getId());
                // This save path always reports no order and no payment and sends a fixed remark
                // text.
                params.put("is_order","0");
                params.put("is_payment","0");
                params.put("discuss_products",productIds);
                params.put("remark","Remark note");
                // The coordinates are taken from the application object at tap time and turned
                // into strings by concatenation.
                params.put("latitude",""+ MyApplication.getInstance().getLatitude());
                params.put("longitude",""+ MyApplication.getInstance().getLongitude());

                ((VisitActivity)getActivity()).showProgress();
                SalesApi api = ServiceFactory.create(SalesApi.class);
                // The token goes as its own argument, apart from the form map; enqueue runs the
                // call in the background and Retrofit delivers the callbacks on the main thread.
                api.addDealerVisit(SessionManager.getInstance().getToken(getActivity()),params).enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (getActivity() == null) return; // the screen was left before the reply
                        ((VisitActivity)getActivity()).hideProgress();
                        if(response.isSuccessful()) {
                            // Status is matched against Result.SUCCESS exactly, with case, unlike
                            // the product load, which ignores case.
                            if(response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getActivity(), HomeActivity.class);
                                // CLEAR_TASK together with NEW_TASK drops the whole back stack, so
                                // Back cannot return to the visit screens after a saved visit.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                getActivity().finish();
                            } else {
                                // Code 101 is treated as an expired session: the stored session is
                                // cleared first, and the dialog cannot be cancelled, so OK is the
                                // only way out and it restarts the task at login.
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
                                } else {
                                    Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                        // Network or conversion failure: progress is hidden and the throwable's
                        // message shown; nothing is retried.
                        if (getActivity() == null) return;
                        ((VisitActivity)getActivity()).hideProgress();
                        Toast.makeText(getActivity(),"Error:"+throwable.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // The first page is requested as soon as the views are wired.
        loadProducts();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Before the first reply products is still null and there is nothing to clear;
                // afterwards it is emptied in place so the existing adapter keeps its list.
                if (products != null) {
                    products.clear();
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                loadProducts();
            }
        });

        productList.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each scroll to the end either fetches the next page or, with hasMore false, ends
                // the load-more round without a request.
                if (hasMore) {
                    page = page + 1;
                    loadProducts();
                } else {
                    productList.onLoadMoreComplete();
                }
            }
        });
    }

    /**
     * Shows the refresh spinner, requests the current page, then adopts or appends the rows and
     * updates hasMore and the list's load-more state.
     */
    private void loadProducts() {
        // Posted to the view's queue so the spinner is set after the current pass, which matters
        // when this runs from onCreateView.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        SalesApi api = ServiceFactory.create(SalesApi.class);
        Map<String , String> params= new HashMap<>();
        // Here the token travels inside the parameter map, together with the page.
        params.put("token",SessionManager.getInstance().getToken(getActivity()));
        params.put("page",""+page);
        api.getProducts(params).enqueue(new Callback<BaseResponse<List<ProductModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<ProductModel>>> call, Response<BaseResponse<List<ProductModel>>> response) {
                if (getActivity() == null) return; // the screen was left before the reply
                refreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    if(response.body().getStatus().equalsIgnoreCase(Result.SUCCESS.toString())) {
                        // The first successful page's list object becomes the adapter's data;
                        // every later page is added to that same object.
                        if(products == null){
                            products = response.body().getData();
                            adapter = new ProductSelectAdapter(getActivity(),products);
                            productList.setAdapter(adapter);
                        } else {
                            products.addAll(response.body().getData());
                            adapter.notifyDataSetChanged();
                        }
                        // An empty page is past the last one and stops paging, as the error and
                        // failure paths do.
                        if (response.body().getData().size() > 0) {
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
                            Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                            hasMore = false;
                        }
                    }
                    // Reached after a success or a non-101 error status, so the list always leaves
                    // its load-more state in those cases.
                    productList.onLoadMoreComplete();
                } else {
                    // HTTP error: paging stops, and the error body is logged; an IOException while
                    // reading it is only printed.
                    hasMore = false;
                    productList.onLoadMoreComplete();
                    try {
                        Log.d("tag","error:"+response.errorBody().string());
                    } catch(IOException exIO) { exIO.printStackTrace(); }
                    Toast.makeText(getActivity(), "Failed to get data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ProductModel>>> call, Throwable throwable) {
                if (getActivity() == null) return;
                // Failure stops paging and ends the load-more round just like an HTTP error, so
                // the user must swipe to retry.
                refreshLayout.setRefreshing(false);
                hasMore = false;
                productList.onLoadMoreComplete();
                Toast.makeText(getActivity(), "Failed to get data", Toast.LENGTH_SHORT).show();
                Log.d("tag","Error:"+throwable.getMessage());
            }
        });
    }
}
