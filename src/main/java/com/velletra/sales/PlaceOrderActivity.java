/*
 * Confirms and submits an order for the dealer held by MyApplication. On create it shows the cart
 * total passed in the intent and the dealer's name and transport, then fetches the dealer's
 * delivery address to fill in that field. Tapping the button posts dealer id, delivery address,
 * note and transport as a string map; on success a thank-you dialog opens HomeActivity in a fresh
 * task. Status code 101 logs the user out and leads to LoginActivity through a dialog they cannot
 * cancel; redirectToLogin and openLoginAfterOrder do the same steps.
 */
package com.velletra.sales;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import app.databinding.PlaceOrderBinding;
import app.service.SalesApi;
import app.session.AppUtils;
import app.session.Result;
import app.session.SessionManager;

import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.Dealer;
import com.velletra.sales.model.DeliveryAddressModel;

import network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * showProgress and hideProgress used around the order request are inherited from BaseActivity.
 */
public class PlaceOrderActivity extends BaseActivity {
    PlaceOrderBinding binding;
    private Dealer dealer;
    private DeliveryAddressModel deliveryAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PlaceOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView title = findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.label_place_order));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Defaults to 0 when the caller did not pass "cartTotal". It is shown as the rupee symbol,
        // a space and the number, e.g. 1250 shows as the symbol followed by " 1250".
        int cartTotal = getIntent().getIntExtra("cartTotal", 0);

        binding.amountText.setText(AppUtils.getRupeeSymbol() + " " + cartTotal);
        // The dealer must already be set on the application before this screen starts, because its
        // name and id are read right away.
        dealer = MyApplication.getInstance().getDealer();
        binding.dealerNameText.setText("Dealer :" + dealer.getName());
        // A null transport is shown as an empty field instead of the text "null".
        binding.transportEdit.setText(dealer.getTransport() == null ? "" : dealer.getTransport());


        // Runs before the button is wired; when it succeeds, its reply replaces whatever text is
        // in the delivery address field at that moment.
        loadDeliveryAddress();
        binding.placeOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidOrder()) {
                    // The keyboard is hidden before the progress indicator appears over the form.
                    AppUtils.hideKeyboard(PlaceOrderActivity.this);

                    showProgress();

                    SalesApi apiService = ServiceFactory.create(SalesApi.class);

                    // All values are sent as strings. The dealer id is converted by concatenation,
                    // and the three text fields are sent as typed, even when empty.
                    Map<String, String> body = new HashMap<>();
                    body.put("dealer_id", "" + dealer.getId());
                    body.put("delivery_address", binding.deliveryAddressEdit.getText().toString());
                    body.put("note", binding.noteEdit.getText().toString());
                    body.put("transport", binding.transportEdit.getText().toString());
                    apiService.addOrder(SessionManager.getInstance().getToken(PlaceOrderActivity.this), body)
                            .enqueue(new Callback<BaseResponse>() {

                                @Override
                                public void onResponse(Call<BaseResponse> call,
                                                       Response<BaseResponse> response) {
                                    // Progress is hidden first, whatever the reply is.
                                    hideProgress();

                                    if (response.isSuccessful()) {
                                        // On a 2xx reply only the SUCCESS status gets a response;
                                        // any other status on a 2xx reply shows nothing.
                                        if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                            new AlertDialog.Builder(PlaceOrderActivity.this)
                                                    .setTitle("Thank You")
                                                    .setMessage(response.body().getMessage()).setPositiveButton("Ok", (dialog, which) -> openHome(dialog, which))
                                                    .create().show();
                                        }
                                    } else if (response.body() != null && response.body().getStatus_code() == 101) {
                                        // 101: the session has expired, so the user has to log in again
                                        SessionManager.getInstance().logout(getApplicationContext());


                                        new AlertDialog.Builder(PlaceOrderActivity.this)
                                                .setTitle("Fail")
                                                .setMessage("Session is expire. Please login to continue").setCancelable(false).setPositiveButton("OK", (dialog, which) -> openLoginAfterOrder(dialog, which))
                                                .create().show();
                                    } else {
                                        // Every other non-2xx reply gets the same generic toast.
                                        Toast.makeText(PlaceOrderActivity.this, "Place order failed", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseResponse> call, Throwable t) {
                                    // A network failure only hides the progress indicator; no
                                    // message is shown.
                                    hideProgress();

                                }
                            });

                } else {
                    Toast.makeText(PlaceOrderActivity.this, "Please select dealer", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the dealer's saved delivery address without a progress indicator. Network failures
     * and non-2xx replies are ignored, leaving the field as it was.
     */
    private void loadDeliveryAddress() {
        SalesApi apiService = ServiceFactory.create(SalesApi.class);
        apiService.getDeliveryAddress(SessionManager.getInstance().getToken(this), dealer.getId() + "")
                .enqueue(new Callback<BaseResponse<DeliveryAddressModel>>() {

                    @Override
                    public void onResponse(Call<BaseResponse<DeliveryAddressModel>> call,
                                           Response<BaseResponse<DeliveryAddressModel>> response) {


                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                deliveryAddress = response.body().getData();
                                binding.deliveryAddressEdit.setText(deliveryAddress.getDeliveryAddress());
                            } else if (response.body().getStatus_code() == 101) {
                                SessionManager.getInstance().logout(getApplicationContext());


                                new AlertDialog.Builder(PlaceOrderActivity.this)
                                        .setTitle("Fail")
                                        .setMessage("Session is expire. Please login to continue").setCancelable(false).setPositiveButton("OK", (dialog, which) -> redirectToLogin(dialog, which))


                                        .create().show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<DeliveryAddressModel>> call, Throwable t) {


                    }
                });
    }

    /**
     * Dismisses the dialog, starts login in a fresh task that clears this one, and finishes this
     * activity.
     */
    private void redirectToLogin(DialogInterface dialog, int which) {
        dialog.dismiss();
        startActivity(new Intent(getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    private void openHome(DialogInterface dialog, int which) {
        dialog.dismiss();
        // CLEAR_TASK removes this activity along with its task, so this method has no finish call,
        // unlike the login handlers.
        startActivity(new Intent(PlaceOrderActivity.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

    }

    private void openLoginAfterOrder(DialogInterface dialog, int which) {
        dialog.dismiss();
        startActivity(new Intent(getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    private boolean isValidOrder() {
        return true;
    }
}
