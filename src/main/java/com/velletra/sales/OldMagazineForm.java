/*
 * Collects the buyer's name, email, phone, address, pincode, delivery method and an optional
 * farmer, then submits an order for the magazines whose ids arrive in the launching Intent.
 * onCreate sets up the toolbar and calls setupListeners, which reads the Intent extras, fills the
 * price labels and wires the delivery radio group, the submit button and the farmer picker. On
 * submit, validateForm must pass before placeOrder posts the fields with the session token. The
 * server reply leads to one of four outcomes: a confirmation dialog that returns to HomeActivity,
 * a forced logout on an expired session, a toast with the server's message, or a toast with the
 * HTTP reason.
 */
package com.velletra.sales;


import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.databinding.OldMagazineFormBinding;
import app.service.SalesApi;
import app.session.AppUtils;
import app.session.Result;
import app.session.SessionManager;

import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.FarmerModel;
import com.velletra.sales.widget.FarmerSelectDialog;
import com.velletra.sales.widget.FarmerSelectListener;

import network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

public class OldMagazineForm extends base.BaseActivity {

    /**
     * Generated view binding for the form; every field read and price label write below goes
     * through it, so it must be inflated in onCreate before setupListeners runs.
     */
    OldMagazineFormBinding binding;

    /**
     * Sent as delivery_type: "0" when the courier button is checked and "1" for post. It starts at
     * "0" because setup checks the courier button without firing the listener.
     */
    private String deliveryType = "0";
    /**
     * Delivery fee in rupees, added to total only for display. Both delivery choices set it to 25,
     * so switching method never changes the shown grand total.
     */
    private int shippingCharge = 25;
    /**
     * Subtotal taken from the Intent's "total" extra. It is only shown on screen and is not sent
     * with the order.
     */
    private int total;
    /**
     * Passed to the server unchanged as magazine_ids; this class never parses it.
     */
    private String magazineIds;

    /**
     * Optional: stays null unless the user picks someone in FarmerSelectDialog, and only a
     * non-null value adds farmer_id to the request.
     */
    FarmerModel selectedFarmer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OldMagazineFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The stock title is hidden so the custom toolbar_title TextView is the only title shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView mTitle = (TextView) findViewById(R.id.toolbar_title);
        mTitle.setText(getString(R.string.old_magazine));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow acts as Back; the event is still passed on to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    private void setupListeners() {
        // The launching Intent must carry extras, otherwise getExtras() is null here; a missing
        // "total" falls back to 0.
        magazineIds = getIntent().getExtras().getString("magazine_ids");
        total = getIntent().getExtras().getInt("total", 0);
        binding.subPriceText.setText("Rs. " + total);
        binding.deliveryText.setText("Rs. " + shippingCharge);
        // Example: total 300 shows subtotal Rs. 300, delivery Rs. 25 and total Rs. 325.
        binding.totalText.setText("Rs. " + (total + shippingCharge));

        ((RadioButton) findViewById(R.id.allmag_radioCourior)).setChecked(true);

        // Registered only after the courier button is checked, so that first check does not run
        // this listener; the field defaults already match the courier branch.
        binding.deliveryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.allmag_radioCourior) {
                    deliveryType = "0";
                    shippingCharge = 25;
                    binding.deliveryText.setText("Rs. " + shippingCharge);
                    binding.totalText.setText("Rs. " + (total + shippingCharge));
                } else if (checkedId == R.id.allmag_radioPost) {
                    deliveryType = "1";
                    shippingCharge = 25;
                    binding.deliveryText.setText("Rs. " + shippingCharge);
                    binding.totalText.setText("Rs. " + (total + shippingCharge));
                }
            }
        });

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent when any check fails; validateForm has already shown the reason
                // as a toast.
                if(validateForm()) {
                    AppUtils.hideKeyboard(OldMagazineForm.this);
                    placeOrder();
                }
            }
        });

        binding.selectFarmerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new FarmerSelectDialog(OldMagazineForm.this, new FarmerSelectListener() {
                    @Override
                    public void onFarmerSelected(FarmerModel model) {
                        // A later pick replaces the earlier one, and the label switches from the
                        // prompt to the farmer's first and last name.
                        selectedFarmer = model;
                        binding.selectFarmerText.setText(model.getFirstname() + " " + model.getLastname());
                    }
                }).show();
            }
        });
    }

    private boolean validateForm() {
        // The checks run in screen order and only the first failure is reported. For example, an
        // empty name together with a bad email yields "Please enter name". Phone and pincode are
        // only checked for being non-empty.
        String msg = null;
        if(binding.nameEdit.length() == 0) {
            msg = "Please enter name";
        } else if(binding.emailEdit.length() == 0) {
            msg = "Please enter email";
        } else if(binding.phoneEdit.length() == 0) {
            msg = "Please enter mobile number";
        } else if(binding.addressEdit.length() == 0) {
            msg = "Please enter address";
        } else if(binding.pincodeEdit.length() == 0) {
            msg = "Please enter pincode";
        } else {
            // Email format is checked only after every field is non-empty, so a malformed address
            // is reported last.
            boolean isEmailValid = Patterns.EMAIL_ADDRESS.matcher(binding.emailEdit.getText().toString()).matches();
            if(!isEmailValid) {
                msg = "Please enter valid email address";
            } else {
                return  true;
            }
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        return false;
    }

    private void placeOrder() {
        SalesApi service = ServiceFactory.create(SalesApi.class);
        // The progress indicator is shown before the call is queued, and both callbacks hide it,
        // whether the request succeeds, fails at HTTP level or fails on the network.
        showProgress();

        Map<String, String> params = new HashMap<>();
        params.put("name", binding.nameEdit.getText().toString());
        params.put("email", binding.emailEdit.getText().toString());
        params.put("address", binding.addressEdit.getText().toString());
        params.put("pincode", binding.pincodeEdit.getText().toString());
        params.put("mobile_number", binding.phoneEdit.getText().toString());
        params.put("magazine_ids", magazineIds);
        params.put("delivery_type", deliveryType);
        // The id is turned into a string by concatenating it with an empty string, because every
        // value in this form map must be a String.
        if(selectedFarmer != null) params.put("farmer_id", "" + selectedFarmer.getId());

        // The session token goes as a separate argument, so the form map holds only order data.
        Call<BaseResponse> call = service.subscribeOldMagazine(
                SessionManager.getInstance().getToken(OldMagazineForm.this),
                params
        );
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    // The server's status string is compared to Result.SUCCESS; any other status
                    // falls through to the status_code checks below.
                    if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                        new AlertDialog.Builder(OldMagazineForm.this)
                                .setTitle("Magazine")
                                .setMessage(response.body().getMessage())
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Clearing the task means Back from HomeActivity cannot
                                        // return to this form after a placed order.
                                        Intent intent = new Intent(OldMagazineForm.this, HomeActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                                }).create().show();

                    } else {
                        // status code 101 means the session has expired
                        if (response.body().getStatus_code() == 101) {

                            // The session is cleared as soon as code 101 arrives, not when the
                            // dialog is closed. The dialog cannot be cancelled, so OK, which opens
                            // LoginActivity on a cleared task, is the only way out.
                            SessionManager.getInstance().clearSession(getApplicationContext());

                            new AlertDialog.Builder(OldMagazineForm.this).setTitle("Fail")
                                    .setMessage("Session is expire. Please login to continue")
                                    .setCancelable(false).setPositiveButton("OK", new android.content.DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            startActivity(new Intent(getApplicationContext(), LoginActivity.class)
                                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                            );
                                            finish();
                                        }
                                    }
                                    ).create().show();
                        } else {
                            Toast.makeText(OldMagazineForm.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // A non-2xx reply has no parsed body here, so the HTTP reason phrase from the
                    // raw response is shown instead.
                    Toast.makeText(OldMagazineForm.this, response.raw().message() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A network failure only dismisses the progress indicator; the form keeps its
                // input, so the user can submit again.
                hideProgress();
            }
        });
    }
}
