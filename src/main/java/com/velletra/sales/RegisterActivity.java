/*
 * Collects first name, last name, phone, password and pincode, checks them, and posts them to the
 * register endpoint. A success status saves the returned login data into the session, marks the
 * user as logged in, and replaces this screen with the pending list. Before sending, if the stored
 * notification token equals the empty string, a Firebase messaging token request starts and stores
 * its result when it completes; registration does not wait for it. Any other status toasts the
 * server message. An HTTP error or a network failure only hides the loader.
 */
package com.velletra.sales;

import com.google.android.gms.tasks.OnCompleteListener;
import retrofit2.Callback;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.messaging.FirebaseMessaging;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.activity.pendingList.PendingListActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.LoginResponse;

import app.databinding.RegisterBinding;

import retrofit2.Call;
import retrofit2.Response;

import app.service.AuthApi;

import app.session.AppUtils;
import app.session.Result;
import app.session.SessionManager;

import network.ServiceFactory;

import base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.tasks.Task;

public class RegisterActivity extends BaseActivity {

    RegisterBinding binding;

    /**
     * Checks the fields in a fixed order and reports only the first empty one. For example, if the
     * first name is filled but the last name is empty, it toasts the last-name error and returns
     * false. Every branch that falls through sets error to a string resource, so getString never
     * receives the initial 0.
     */
    private boolean validateForm() {
        int error = 0;
        if(binding.editFirstname.length() == 0){
            error = R.string.register_firstname_error;
        }
        else if(binding.editLastname.length() == 0){
            error = R.string.register_lastname_error;
        }
        else if(binding.editPhone.length() == 0){
            error = R.string.login_error_mobile;
        }
        else if(binding.editPincode.length() == 0){
            error = R.string.register_pincode_error;
        }
        else {
            return true;
        }

        Toast.makeText(RegisterActivity.this, getString(error), Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The default title is hidden, and the custom toolbar_title view shows the screen name
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Register");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(validateForm()) {

                    // Runs only when the stored notification token equals the empty string.
                    if(SessionManager.getInstance().getValue(RegisterActivity.this,"notification_token").equals(""))
                    {
                        FirebaseMessaging.getInstance().getToken()
                            .addOnCompleteListener(new OnCompleteListener<String>() {
                                @Override
                                public void onComplete(Task<String> task) {
                                    // A failed token task stores nothing, so this check runs again
                                    // on the next Register tap.
                                    if (!task.isSuccessful()) {
                                        return;
                                    }

                                    // Save the new messaging token
                                    String token = task.getResult();
                                    SessionManager.getInstance().setValue(RegisterActivity.this,"notification_token",token);
                                }
                            });

                        SessionManager.getInstance().getValue(RegisterActivity.this,"notification_token");
                    }

                    // Hides the keyboard before the loader and any toast appear.
                    AppUtils.hideKeyboard(RegisterActivity.this);

                    // Values are read at tap time, after validation, and sent as plain strings
                    // under the keys the register call takes.
                    Map<String, String> params = new HashMap<>();
                    params.put("firstname", binding.editFirstname.getText().toString());
                    params.put("lastname", binding.editLastname.getText().toString());
                    params.put("mobile_number", binding.editPhone.getText().toString());
                    params.put("password", binding.editPassword.getText().toString());
                    params.put("pincode", binding.editPincode.getText().toString());

                    showLoading();

                    ServiceFactory.create(AuthApi.class)
                            .register(params)
                            .enqueue(new Callback<BaseResponse<LoginResponse>>() {
                                @Override
                                public void onResponse(Call<BaseResponse<LoginResponse>> call, Response<BaseResponse<LoginResponse>> response) {
                                    hideLoading();

                                    // Logs the raw HTTP response for every reply, whether it
                                    // succeeded or not.
                                    Log.d("tag", "PlanningModel:" + response.raw().toString());
                                    if (response.isSuccessful()) {
                                        if (response.body().getStatus().equals(Result.SUCCESS.toString())) {

                                            Toast.makeText(RegisterActivity.this, "Register Success", Toast.LENGTH_SHORT).show();

                                            LoginResponse responceData = response.body().getData();

                                            Log.d("tag","Register success:"+responceData.getIsManger());

                                            // Both the login data and the logged-in flag are
                                            // written before the next screen is started.
                                            SessionManager.getInstance().saveLogin(RegisterActivity.this,responceData);
                                            SessionManager.getInstance().setLoggedIn(RegisterActivity.this);

                                            startActivity(new Intent(RegisterActivity.this, PendingListActivity.class));
                                            // Finishing removes the form from the back stack, so
                                            // Back from the pending list does not return to it.
                                            finish();
                                        } else {
                                            Toast.makeText(RegisterActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseResponse<LoginResponse>> call, Throwable throwable) {
                                    hideLoading();
                                    Log.d("tag", "Error:" + throwable.getMessage());
                                }
                            });


                }
            }
        });

        binding.alreadyAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens login and closes this screen instead of stacking the two.
                startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like the system Back button before the super call runs.
        if(item.getItemId()== android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
