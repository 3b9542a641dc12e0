/*
 * Final step of placing an order for the dealer held by MyApplication. It shows the cart total
 * from the intent, prefills the delivery address and the dealer's MFS code from two background
 * requests, and sends the order when the place-order button is tapped. The two fetches and the
 * order share the dealer, the binding fields and the session token. The fetches can finish in
 * either order, and each writes only its own field. The order posts the "products" extra, the
 * address text and the dealer id, plus mfs_code and di_depo when the same "5" check that shows
 * those fields passes. Success returns to HomeActivity, and status_code 101 in any of the three
 * replies logs out and forces a return to login.
 */
package com.velletra.sales;


import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;
import app.databinding.GfdaPlaceOrderBinding;
import network.ServiceFactory;
import app.service.SalesApi;
import app.session.AppUtils;
import app.session.Result;
import app.session.SessionManager;

import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.Dealer;
import com.velletra.sales.model.DeliveryAddressModel;
import com.velletra.sales.model.MFMSCodeResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

public class GFDAPlaceOrder extends BaseActivity {

    /**
     * Read once in onCreate and used by both fetches; the order itself reads the dealer from
     * MyApplication again.
     */
    private Dealer dealer;
    /**
     * Set from the address reply; only its delivery address text is used, and it is copied into
     * the form.
     */
    private DeliveryAddressModel deliveryAddress;
    /**
     * Starts empty and keeps the last non-null code from the server; apart from that it is only
     * written into the mfmsCode field.
     */
    private String dealerCode = "";

    GfdaPlaceOrderBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GfdaPlaceOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.label_place_order));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The total arrives as an int extra and shows as 0 when absent; for example, cartTotal
        // 1250 shows as the rupee symbol, a space and 1250.
        binding.amount.setText(AppUtils.getRupeeSymbol() + " " + getIntent().getIntExtra("cartTotal", 0));

        // MFS code and DI depot fields are only shown when the value is "5"
        if (SessionManager.getInstance().getToken(this).equals("5")) {
            binding.mfmsCode.setVisibility(View.VISIBLE);
            binding.dIfromDepo.setVisibility(View.VISIBLE);
        } else {
            binding.mfmsCode.setVisibility(View.GONE);
            binding.dIfromDepo.setVisibility(View.GONE);
        }
        // The dealer must already be set in MyApplication, since both fetches below read its id
        // immediately.
        dealer = MyApplication.getInstance().getDealer();
        // Both requests start without a progress dialog and without waiting for each other. The
        // user can tap place order before they complete, sending whatever the fields hold at that
        // moment.
        fetchDeliveryAddress();
        fetchDealerCode();
        binding.btnPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extras are read at tap time, so the product list sent is the one this activity
                // was started with.
                String products = getIntent().getStringExtra("products");
                Map<String, String> params = new HashMap<>();
                Log.d("tag", "Products:" + products);
                // The check is repeated here so the two extra keys are sent only when their fields
                // were shown.
                if (SessionManager.getInstance().getToken(GFDAPlaceOrder.this).equals("5")) {
                    params.put("mfs_code", binding.mfmsCode.getText().toString());
                    params.put("di_depo", binding.dIfromDepo.getText().toString());
                }

                params.put("products", products);
                // The address comes from the field's current text, which is the fetched address
                // unless the fetch has not filled it yet.
                params.put("delivery_address", binding.deliveryAddress.getText().toString());
                // The empty-string prefix turns the id into a String for the map.
                params.put("dealer_id", "" + MyApplication.getInstance().getDealer().getId());
                Log.d("tag", "Params:" + params.toString());
                SalesApi salesApi = ServiceFactory.create(SalesApi.class);
                Call<BaseResponse> call = salesApi.addGfdaOrder(SessionManager.getInstance().getToken(GFDAPlaceOrder.this), params);
                showProgressDialog();
                call.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hideProgressDialog();
                        if (response.isSuccessful()) {
                            // The dialog shows the server's own message and moves on only when Ok
                            // is tapped.
                            if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(GFDAPlaceOrder.this)
                                        .setTitle(R.string.app_name)
                                        .setMessage(response.body().getMessage())
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // If HomeActivity is already in the task, CLEAR_TOP
                                                // removes the activities above it, so back does not
                                                // lead into the order screens again.
                                                startActivity(new Intent(GFDAPlaceOrder.this, HomeActivity.class)
                                                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                finish();
                                            }
                                        });
                                builder.create().show();

                            } else {
                                // Status code 101 is treated as an expired session: the session is
                                // cleared first, then a non-cancelable dialog sends the user to
                                // LoginActivity in a cleared task.
                                if (response.body().getStatus_code() == 101) {
                                    SessionManager.getInstance().logout(getApplicationContext());
                                    AlertDialog.Builder builder = new AlertDialog.Builder(GFDAPlaceOrder.this)
                                            .setTitle("Fail")
                                            .setMessage("Session is expire. Please login to continue")
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();

                                                    startActivity(new Intent(getApplicationContext(), LoginActivity.class)
                                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                                    finish();
                                                }
                                            });
                                    builder.create().show();
                                } else
                                    Toast.makeText(GFDAPlaceOrder.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // An HTTP error shows Retrofit's status message, while the network
                            // failure below shows the exception message instead.
                            Toast.makeText(GFDAPlaceOrder.this, "Error:" + response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hideProgressDialog();
                        Log.d("tag", "Error:" + t.getMessage());
                        Toast.makeText(GFDAPlaceOrder.this, "Error:" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void fetchDeliveryAddress() {
        SalesApi salesApi = ServiceFactory.create(SalesApi.class);
        Call<BaseResponse<DeliveryAddressModel>> call = salesApi.getDeliveryAddress(SessionManager.getInstance().getToken(this), "" + dealer.getId());
        call.enqueue(new Callback<BaseResponse<DeliveryAddressModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<DeliveryAddressModel>> call, Response<BaseResponse<DeliveryAddressModel>> response) {
                if (response.isSuccessful()) {
                    // On success the address text overwrites the field; a reply that fails at the
                    // HTTP level changes nothing.
                    if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                        deliveryAddress = response.body().getData();
                        binding.deliveryAddress.setText(deliveryAddress.getDeliveryAddress());
                    } else if (response.body().getStatus_code() == 101) {
                        SessionManager.getInstance().logout(getApplicationContext());
                        AlertDialog.Builder builder = new AlertDialog.Builder(GFDAPlaceOrder.this)
                                .setTitle("Fail")
                                .setMessage("Session is expire. Please login to continue")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        startActivity(new Intent(getApplicationContext(), LoginActivity.class)
                                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                        finish();
                                    }
                                });
                        builder.create().show();
                    } else {
                        Toast.makeText(GFDAPlaceOrder.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            // A network failure is ignored, leaving the address field as it was.
            @Override
            public void onFailure(Call<BaseResponse<DeliveryAddressModel>> call, Throwable t) {

            }
        });
    }

    private void fetchDealerCode() {
        SalesApi salesApi = ServiceFactory.create(SalesApi.class);
        Map<String, String> params = new HashMap<>();
        // Unlike the address request, this one sends the dealer id in a parameter map.
        params.put("dealer_id", "" + dealer.getId());

        Call<BaseResponse<MFMSCodeResponse>> call = salesApi.getDealerMfsCode(SessionManager.getInstance().getToken(this), params);

        call.enqueue(new Callback<BaseResponse<MFMSCodeResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<MFMSCodeResponse>> call, Response<BaseResponse<MFMSCodeResponse>> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                        // A null code leaves both dealerCode and the field unchanged.
                        if (response.body().getData().getDealer() != null) {
                            dealerCode = response.body().getData().getDealer();

                            // The code is written to mfmsCode even when that field is hidden,
                            // since this fetch runs whatever the "5" check gives.
                            binding.mfmsCode.setText("" + dealerCode);
                        }
                    } else if (response.body().getStatus_code() == 101) {
                        SessionManager.getInstance().logout(getApplicationContext());
                        AlertDialog.Builder builder = new AlertDialog.Builder(GFDAPlaceOrder.this)
                                .setTitle("Fail")
                                .setMessage("Session is expire. Please login to continue")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        startActivity(new Intent(getApplicationContext(), LoginActivity.class)
                                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                        finish();
                                    }
                                });
                        builder.create().show();
                    } else {
                        Toast.makeText(GFDAPlaceOrder.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            // Failure is ignored here too, and the code field keeps its current text.
            @Override
            public void onFailure(Call<BaseResponse<MFMSCodeResponse>> call, Throwable t) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The up arrow behaves like back, returning to the previous screen without placing an
            // order.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
