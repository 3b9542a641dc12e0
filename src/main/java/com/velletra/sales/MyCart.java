/*
 * Shows the signed-in user's cart, fetched from the sales API with the session token, and leads to
 * checkout. onCreate hides the checkout bar and the empty-cart view, then loadCart fills the list,
 * the total field and the total that the checkout bar's click handler reads. refreshCart reruns
 * the same fetch. Checkout depends on the session's checkout mode and a minimum total of 5000. A
 * body status code of 101 ends the session and sends the user to login.
 */
package com.velletra.sales;


import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import app.adapter.CartAdapter;
import base.BaseActivity;
import callback.RetryCallback;
import app.databinding.ActivityMyCartBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import network.ServiceFactory;
import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;
import app.res.DealerSession;

import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.Cart;

import java.util.List;

/**
 * Implements DealerSession so that refreshCart can reload the cart; this activity is handed to
 * each adapter that loadCart builds.
 */
public class MyCart extends BaseActivity implements DealerSession {
    List<Cart> cartItems;
    CartAdapter cartAdapter;
    MyCart cartActivity;
    ActivityMyCartBinding binding;
    /**
     * Cart total from the last reply that had items, which starts at 0. The checkout handler reads
     * it, and it goes to PlaceOrderActivity as the int extra cartTotal.
     */
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyCartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        cartActivity = this;

        setSupportActionBar(binding.headerLayout.toolbar);
        binding.headerLayout.titleText.setText(getString(R.string.my_cart));
        // Both views stay hidden until loadCart knows whether items exist, so neither shows while
        // the request is running.
        binding.bottomLay.setVisibility(View.GONE);
        binding.layEmptyCart.setVisibility(View.GONE);
        loadCart();

        binding.bottomLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checkout rules by mode. In mode 0, a total under 5000 only shows an alert with a
                // close button. In mode 1, it warns but offers a checkout button. In any other
                // mode, or with a total of 5000 or more, PlaceOrderActivity opens directly. For
                // example, 4200 in mode 0 blocks the order, while 4200 in mode 1 (after the
                // warning) or 5200 in mode 0 proceeds.
                if(SessionManager.getInstance().getCheckoutMode(MyCart.this)==0 && total<5000){
                    showAlert(R.string.label_order, R.string.lbl_order_5000, 0, R.string.lbl_close, null);
                }
                else  if(SessionManager.getInstance().getCheckoutMode(MyCart.this)==1 && total<5000){
                    showAlert(R.string.label_order, R.string.lbl_order_5000, R.string.label_checkout, R.string.lbl_close, new RetryCallback() {
                        @Override
                        public void onNegativeClick() {

                        }

                        @Override
                        public void onPositiveClick() {
                            // Same navigation as the direct path below, reached only after the
                            // user accepts the warning.
                            Intent intent = new Intent(MyCart.this, PlaceOrderActivity.class);
                            intent.putExtra("cartTotal", total);
                            startActivity(intent);
                        }

                        @Override
                        public void onNeutralClick() {

                        }
                    });
                }
                else {
                    Intent intent = new Intent(MyCart.this, PlaceOrderActivity.class);
                    intent.putExtra("cartTotal", total);
                    startActivity(intent);
                }
            }
        });
    }

    private void loadCart() {


        // Both callbacks hide this progress indicator, for every HTTP outcome and for network
        // failure.
        showProgress();
        SalesApi service = ServiceFactory.create(SalesApi.class);
        service.getCart(SessionManager.getInstance().getToken(cartActivity)).enqueue(new Callback<BaseResponse<List<Cart>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<Cart>>> call, Response<BaseResponse<List<Cart>>> response) {
                hideProgress();
                if (response.isSuccessful()) {

                    // A successful HTTP reply can still carry a failure status in its body. The
                    // status string is compared with Result.SUCCESS.
                    if (response.body().getStatus().equals(Result.SUCCESS.toString())) {

                        cartItems = response.body().getData();
                        // A null or empty data list counts as an empty cart, so the empty view is
                        // shown and the list and checkout bar are hidden.
                        if(cartItems!=null && cartItems.size()>0) {
                            binding.bottomLay.setVisibility(View.VISIBLE);
                            binding.listLayout.itemsList.setVisibility(View.VISIBLE);

                            // A new adapter is built on every load, so a refresh replaces the list
                            // contents instead of appending. The dealer string comes from the
                            // Intent that launched this screen.
                            cartAdapter = new CartAdapter(cartActivity, cartItems, MyCart.this,getIntent().getStringExtra("dealer"));
                            binding.listLayout.itemsList.setAdapter(cartAdapter);
                            total = response.body().getTotal();
                            binding.cartTotal.setText(total + "");
                        }
                        else{
                            binding.layEmptyCart.setVisibility(View.VISIBLE);
                            binding.bottomLay.setVisibility(View.GONE);
                            binding.listLayout.itemsList.setVisibility(View.GONE);
                        }

                    } else {

                        // Status code 101 clears the session at once. The alert's OK button then
                        // starts LoginActivity in a new, cleared task and finishes this screen, so
                        // Back cannot return to the cart.
                        if (response.body().getStatus_code() == 101) {
                            SessionManager.getInstance().logout(getApplicationContext());
                            showAlert(R.string.fail, R.string.fail_message, R.string.ok, 0, new RetryCallback() {
                                @Override
                                public void onNegativeClick() {
                                }

                                @Override
                                public void onPositiveClick() {
                                    startActivity(new Intent(getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    finish();
                                }

                                @Override
                                public void onNeutralClick() {

                                }
                            });
                        } else {
                            Toast.makeText(MyCart.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // A non-2xx HTTP reply is only logged, and the screen keeps its current views.
                    Log.d("tag","PlanningModel:" +response.message());

                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<Cart>>> call, Throwable t) {
                hideProgress();
                Log.d("tag","Error:"+t.getMessage());
            }
        });
    }

    @Override
    public void refreshCart() {
        // Reloads from the server instead of editing cartItems locally, so the total, the list and
        // the view visibility all follow the new reply.
        loadCart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like Back.
        if (item.getItemId()==android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
