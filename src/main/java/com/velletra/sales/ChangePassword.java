/*
 * Sends the old password and the new one twice to AuthApi.changePassword, along with the session
 * token. The only local check is that the two new entries match. After it passes, the keyboard is
 * hidden, the progress dialog is shown and the request is enqueued. For a successful HTTP response
 * the server message is shown whatever the status, and only a success status closes the screen.
 */
package com.velletra.sales;


import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;
import app.databinding.ChangePasswordBinding;
import network.ServiceFactory;
import app.service.AuthApi;
import app.session.AppUtils;
import app.session.Result;
import app.session.SessionManager;

import com.velletra.sales.model.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes the signed-in user's password: the old one, the new one and the new one again. The
 * screen closes after a success status; any other status toasts the server message.
 */
public class ChangePassword extends BaseActivity {

    ChangePasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.change_password));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.submitButton.setOnClickListener(view -> changePassword());
    }

    private void changePassword() {
        // Only equality is checked, with no trimming: "abc" and "abc " differ, while empty fields
        // pass and are left to the server.
        if (!binding.newPassword.getText().toString().equals(binding.confirmPassword.getText().toString())) {
            Toast.makeText(ChangePassword.this, "New password and confirm password does not match!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Runs after validation, so a mismatch toast appears with the keyboard still open.
        AppUtils.hideKeyboard(this);
        // Sent as a form of three keys; the confirmation is sent even though it has already been
        // matched here.
        Map<String, String> params = new HashMap<>();
        params.put("old_password", binding.oldPassword.getText().toString());
        params.put("new_password", binding.newPassword.getText().toString());
        params.put("confirm_password", binding.confirmPassword.getText().toString());

        // showProgressDialog and hideProgressDialog use the same dialog as showProgress and
        // hideProgress.
        showProgressDialog();
        ServiceFactory.create(AuthApi.class)
                .changePassword(SessionManager.getInstance().getToken(this), params)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        hideProgressDialog();
                        // An HTTP error ends with only the dialog hidden. Otherwise the toast
                        // comes before the status check, so the server message appears for success
                        // and failure alike.
                        if (response.isSuccessful()) {
                            Toast.makeText(ChangePassword.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hideProgressDialog();
                        // A failure is only logged under the tag "tag"; the user just sees the
                        // dialog close.
                        Log.d("tag", "error:" + t.getMessage());
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like Back, and the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
