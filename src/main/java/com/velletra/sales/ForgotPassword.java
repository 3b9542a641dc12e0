/*
 * Resets a forgotten password in two steps on one screen, with the step field deciding what the
 * single submit button does. In step 1, sendResetCode posts the mobile number. A "success" status
 * moves to step 2, reveals the code and password fields with a scale animation and relabels the
 * button. In step 2, submitNewPassword checks the code length and both password fields locally,
 * then posts them with the mobile number. On success it opens LoginDashboard as a fresh task.
 */
package com.velletra.sales;


import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;
import app.databinding.ForgotPasswordBinding;
import network.ServiceFactory;
import app.service.SalesApi;
import app.session.AppUtils;
import app.session.Result;
import app.session.SessionManager;

import com.velletra.sales.model.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

public class ForgotPassword extends BaseActivity {

    ForgotPasswordBinding binding;

    /**
     * Starts at 1 and is set only in sendResetCode's response handler: 2 on a "success" status, 1
     * otherwise. Once it is 2 the button no longer calls sendResetCode, so the screen stays in
     * step 2.
     */
    private int step = 1;
    private String storedText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.forgot_password));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The code and password fields begin hidden and appear only after a reset code has been
        // sent.
        binding.layResetPass.setVisibility(View.GONE);
        binding.btnSubmit.setOnClickListener(view -> {
            if(step==1)
                sendResetCode();
            else if(step ==2)
                submitNewPassword();

        });
    }

    private void sendResetCode() {
        // An empty mobile number makes the tap do nothing, with no message.
        if (binding.editMobile.getText().length() > 0) {
            AppUtils.hideKeyboard(this);
            SalesApi salesApi = ServiceFactory.create(SalesApi.class);
            Map<String, String> params = new HashMap<>();
            params.put("mobile_number", binding.editMobile.getText().toString());
            params.put("device_id", "123456");

            Call<BaseResponse> call;
            call = salesApi.forgotPassword(SessionManager.getInstance().getToken(ForgotPassword.this), params);
            showProgressDialog();
                call.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hideProgressDialog();
                        if (response.isSuccessful()) {
                            // The server value must match exactly the text that
                            // Result.SUCCESS.toString() yields.
                            if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                // Setting step to 2 here makes the very next submit tap call
                                // submitNewPassword.
                                step = 2;
                                binding.btnSubmit.setText("Update Password");
                                Animation anim_scale = AnimationUtils.loadAnimation(ForgotPassword.this, R.anim.scale_down);
                                binding.layResetPass.setVisibility(View.VISIBLE);
                                binding.layResetPass.startAnimation(anim_scale);
                            } else {
                                // A failure status resets to step 1 and hides the fields, so the
                                // user can change the number and try again.
                                step= 1;
                                binding.btnSubmit.setText("Submit");
                                binding.layResetPass.setVisibility(View.GONE);
                                Toast.makeText(ForgotPassword.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hideProgressDialog();
                        Toast.makeText(ForgotPassword.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                        // The step stays 1, and the code and password fields stay hidden.
                        binding.layResetPass.setVisibility(View.GONE);

                    }
                });
        }

    }

    private void submitNewPassword() {
        // The code must be exactly 6 characters; for example, 5 or 7 characters stops here with a
        // toast and no request.
        if (binding.editVerificationCode.getText().length() != 6) {
            Toast.makeText(ForgotPassword.this, "Please enter verification code of 6 digit", Toast.LENGTH_SHORT).show();
            return;
        }
        // The checks run in order and stop at the first failure, so only one toast appears per
        // tap.
        if (binding.editPassword.getText().length() == 0) {
            Toast.makeText(ForgotPassword.this, "Please enter password", Toast.LENGTH_SHORT).show();
            return;
        }
        if (binding.editRePass.getText().length() == 0) {
            Toast.makeText(ForgotPassword.this, "Please enter retype password", Toast.LENGTH_SHORT).show();
            return;
        }
        // The two passwords are compared as exact strings, so any difference in case or spacing
        // counts as a mismatch.
        if(!binding.editPassword.getText().toString().equals(binding.editRePass.getText().toString())){
            Toast.makeText(ForgotPassword.this, "Password and retype password does not match!", Toast.LENGTH_SHORT).show();
            return;
        }

        AppUtils.hideKeyboard(this);
        SalesApi salesApi = ServiceFactory.create(SalesApi.class);
        Map<String, String> params = new HashMap<>();
        // The mobile number is read again from its field, so an edit made after step 1 is what
        // gets sent with the code.
        params.put("mobile_number", binding.editMobile.getText().toString());
        params.put("verification_code", binding.editVerificationCode.getText().toString());
        params.put("password", binding.editPassword.getText().toString());
        params.put("repassword", binding.editRePass.getText().toString());

        Call<BaseResponse> call;
        call = salesApi.resetPassword(SessionManager.getInstance().getToken(ForgotPassword.this), params);
        showProgressDialog();

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                        binding.layResetPass.setVisibility(View.VISIBLE);
                        Toast.makeText(ForgotPassword.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // NEW_TASK plus CLEAR_TASK clears this task before LoginDashboard starts,
                        // which removes this screen even though finish is not called.
                        Intent intent = new Intent(ForgotPassword.this, LoginDashboard.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        // The fields stay shown (step 2), so a wrong code can be typed again.
                        binding.layResetPass.setVisibility(View.VISIBLE);
                        // The server's reason, e.g. that the code is not correct.
                        Toast.makeText(ForgotPassword.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A network failure keeps step 2 and the fields visible, and shows the exception's
                // message.
                hideProgressDialog();
                Toast.makeText(ForgotPassword.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                binding.layResetPass.setVisibility(View.VISIBLE);

            }
        });


    }

}
