/*
 * Collects contact details for the magazine plan chosen on the previous screen and submits them as
 * a form map to subscribeMagazine. readIntentData reads the magazine id, plan and delivery codes
 * from the intent extras and wires up the submit and farmer-picker buttons. Submit runs
 * isFormValid, hides the keyboard, then calls submitSubscription. A farmer picked from
 * FarmerSelectDialog adds farmer_id to the request. On success the server message is shown and the
 * app restarts at HomeActivity in a cleared task; status 101 clears the session and goes to login.
 */
package com.velletra.sales;


import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.databinding.ActivityMagazineFormBinding;
import app.service.SalesApi;
import app.session.AppUtils;
import app.session.Result;
import app.session.SessionManager;

import base.BaseActivity;

import network.ServiceFactory;

import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.FarmerModel;
import com.velletra.sales.model.MagazineModel;
import com.velletra.sales.widget.FarmerSelectDialog;
import com.velletra.sales.widget.FarmerSelectListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

public class MagazineForm extends BaseActivity {
    ActivityMagazineFormBinding binding;
    /**
     * Strings read from the extras that Magazine puts in the intent; they are sent to the server
     * unchanged.
     */
    private String magazineId, subscriptionPlan, deliveryType;
    private MagazineModel magazine;
    /**
     * Stays null unless a farmer is picked, and in that case no farmer_id is sent.
     */
    FarmerModel farmer= null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMagazineFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.subscribe_magazine));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        readIntentData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void readIntentData() {
        // getInt returns 0 when the key is missing or holds another type, so the request would
        // then carry "0".
        magazineId = String.valueOf(getIntent().getExtras().getInt("magazine_id"));
        subscriptionPlan = getIntent().getExtras().getString("subscription_plan");
        deliveryType = getIntent().getExtras().getString("delivery_type");
        // The cast works because the model was put in as a Serializable extra.
        magazine = (MagazineModel) getIntent().getExtras().getSerializable("magazine_model");

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFormValid()) {
                    AppUtils.hideKeyboard(MagazineForm.this);
                    submitSubscription();

                }
            }
        });

        binding.selectFarmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new FarmerSelectDialog(MagazineForm.this, new FarmerSelectListener() {
                    @Override
                    public void onFarmerSelected(FarmerModel f) {
                        // Picking again replaces the earlier farmer; the button text shows the
                        // farmer's full name.
                        farmer = f;
                        binding.selectFarmer.setText(f.getFirstname() + " " + f.getLastname());
                    }
                }).show();
            }
        });
    }

    /**
     * Checks run in order, and only the first failure is reported. Every emptiness check comes
     * before the email format check, so with email "abc" and phone empty the message is "Please
     * enter mobile number".
     */
    private boolean isFormValid() {

        String error_msg = "";

        if (binding.editName.length() == 0)
            error_msg = "Please enter name";
        else if (binding.editEmail.length() == 0) {
            error_msg = "Please enter email";
        } else if (binding.editPhone.length() == 0) {
            error_msg = "Please enter mobile number";
        } else if (binding.editAddress.length() == 0) {
            error_msg = "Please enter address";
        } else if (binding.editPincode.length() == 0) {
            error_msg = "Please enter pincode";
        } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.editEmail.getText().toString()).matches()) {
            error_msg = "Please enter valid email address";
        }

        // An empty message means every check passed.
        if (error_msg.length() > 0) {
            Toast.makeText(this, error_msg, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void submitSubscription() {
        SalesApi service = ServiceFactory.create(SalesApi.class);
        String token = SessionManager.getInstance().getToken(this);
        showProgress();
        // Every value is sent as a string, including the numeric ids and the plan and delivery
        // codes.
        Map<String, String> map = new HashMap<>();
        map.put("name", binding.editName.getText().toString());
        map.put("email", binding.editEmail.getText().toString());
        map.put("address", binding.editAddress.getText().toString());
        map.put("pincode", binding.editPincode.getText().toString());
        map.put("mobile_number", binding.editPhone.getText().toString());
        map.put("magazine_id", magazineId);
        map.put("subscription_plan", subscriptionPlan);
        map.put("delivery_type", deliveryType);

        if(farmer != null) {
            // The id is turned into a string by concatenation with "".
            map.put("farmer_id", farmer.getId() + "");
        }
        service.subscribeMagazine(token, map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                        new AlertDialog.Builder(MagazineForm.this)
                                .setTitle("Magazine")
                                .setMessage(response.body().getMessage())
                                .setPositiveButton("Ok", (dialog, id) -> {
                                    dialog.dismiss();
                                    Intent intent = new Intent(MagazineForm.this, HomeActivity.class);
                                    // Clearing the task removes this form and the magazine screen
                                    // from the back stack.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                })
                                .create().show();
                    } else if (response.body().getStatus_code() == 101) {
                        SessionManager.getInstance().clearSession(getApplicationContext());
                        new AlertDialog.Builder(MagazineForm.this)
                                .setTitle("Fail")
                                .setMessage("Session is expire. Please login to continue")
                                .setCancelable(false)
                                .setPositiveButton("OK", (dialog, id) -> {
                                    dialog.dismiss();
                                    startActivity(new Intent(getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    finish();
                                })
                                .create().show();
                    } else {
                        // For any other status, the server's own message is shown.
                        Toast.makeText(MagazineForm.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        // For a non-2xx response the raw error body is shown; reading it can throw
                        // IOException, in which case the HTTP status message is shown instead.
                        Toast.makeText(MagazineForm.this,""+response.errorBody().string(), Toast.LENGTH_SHORT).show();
                    } catch (java.io.IOException e) {
                        Toast.makeText(MagazineForm.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A network failure only hides the progress indicator and shows no message.
                hideProgress();
            }
        });
    }


}
