/*
 * The first step of a phone login. It checks the typed mobile number and posts it to the auth
 * service's sendLoginOtp endpoint, along with the device id, the push token and buildInfo output.
 * On a success status it opens LoginOtp, passing the number as the "mobile_number" extra, and
 * closes itself. The push token is read from SessionManager; when none is stored, one is requested
 * from Firebase Messaging and stored when it arrives. A progress indicator is shown before the
 * request and hidden in whichever Retrofit callback ends it. A timeout shows a dialog, and every
 * choice in it closes the whole task.
 */
package com.velletra.sales.activity.login;

import retrofit2.Call;
import retrofit2.Callback;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.velletra.sales.ForgotPassword;
import com.velletra.sales.R;
import com.velletra.sales.model.LoginResponse;

import app.service.AuthApi;

import base.BaseActivity;

import callback.RetryCallback;

import app.databinding.LoginBinding;

import retrofit2.Response;

import network.ServiceFactory;

import app.session.AppUtils;
import app.session.Result;
import app.session.SessionManager;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LoginActivity extends BaseActivity {

    /**
     * Assigned in onCreate before any listener is attached, so the click handlers and
     * validateMobileField can rely on it being set.
     */
    LoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated and set as content before the findViewById calls below,
        // which look up the toolbar and sign-up views inside it.
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden so that only the custom toolbar_title text set next is
        // visible.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ((TextView) this.findViewById(R.id.toolbar_title)).setText(getString(R.string.label_login));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The sign-up button is in the layout but hidden on this screen.
        findViewById(R.id.login_btnSignup).setVisibility(View.GONE);

        binding.btnForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgotPassword.class));
            }
        });

        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs first; an invalid number shows its own toast inside
                // validateMobileField, and no request is made.
                if (isMobileValid(LoginActivity.this)) {
                    AppUtils.hideKeyboard(LoginActivity.this);
                    showProgress();

                    AuthApi apiService = ServiceFactory.create(AuthApi.class);
                    Map<String, String> map = new HashMap<>();
                    // getString's result is used with equals right away, so SessionManager must
                    // return a non-null value here for the "no token" check to work.
                    String notificationToken = SessionManager.getInstance().getString(LoginActivity.this, "notification_token");
                    if (notificationToken.equals("")) {
                        // No stored token yet: request one and store it when it arrives
                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(Task<String> task) {
                                if (!task.isSuccessful()) {
                                    return;
                                }

                                String token = task.getResult();

                                SessionManager.getInstance().putString(LoginActivity.this, "notification_token", token);
                            }
                        });
                        // The Firebase listener runs asynchronously, so this read returns whatever
                        // is stored at this moment. A token saved by the listener is picked up by
                        // a later login attempt.
                        notificationToken = SessionManager.getInstance().getString(LoginActivity.this, "notification_token");
                    }

                    map.put("mobile_number", binding.editMobile.getText().toString());
                    map.put("device_id", AppUtils.getAndroidId(LoginActivity.this));
                    // Normalises a null token to an empty string so the request map always carries
                    // the key.
                    map.put("notification_token", notificationToken != null && notificationToken.length() > 0 ? notificationToken : "");
                    map.put("platform", "1");
                    map.put("info", buildInfo(binding.editMobile.getText().toString()));

                    // enqueue sends the request off the main thread, and Retrofit delivers
                    // onResponse or onFailure back on it, so both callbacks may update views
                    // directly.
                    apiService.sendLoginOtp(map).enqueue(new Callback<LoginResponse>() {
                        @Override
                        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                            hideProgress();

                            System.out.println("data response " + call.toString());
                            // This toast runs before the status check, so a message appears for
                            // every response that reaches this callback, failed or not: the
                            // server's, or the generic one when an HTTP error leaves no body.
                            Toast.makeText(LoginActivity.this, response.body() != null ? response.body().getMessage() : getString(R.string.fail_message), Toast.LENGTH_SHORT).show();
                            // isSuccessful covers HTTP 2xx only. The body's status must also equal
                            // Result.SUCCESS before the app moves to the code screen; any other
                            // status leaves the user here with the server's message shown.
                            if (response.isSuccessful()) {
                                LoginResponse loginResponse = response.body();
                                //noinspection ConstantConditions
                                if (loginResponse.getStatus().equals(Result.SUCCESS.toString())) {
                                    // LoginOtp reads this "mobile_number" extra to send with the
                                    // entered code, so the key must match on both screens.
                                    Intent intent = new Intent(LoginActivity.this, LoginOtp.class);
                                    intent.putExtra("mobile_number", binding.editMobile.getText().toString());
                                    startActivity(intent);
                                    // Finishing removes this screen from the back stack, so Back
                                    // from the code screen does not return to number entry.
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<LoginResponse> call, Throwable t) {
                            hideProgress();
                            // Only timeouts get a dialog, and only when call.isCanceled() is false. Other
                            // failures just end the progress indicator.
                            if (!call.isCanceled()) {
                                if (t instanceof SocketTimeoutException) {
                                    // The dialog is shown on whichever activity is current,
                                    // because the response may arrive after this screen has been
                                    // left. Every button and dismissal ends the task.
                                    BaseActivity.getCurrentActivity().showDialog(R.string.fail, R.string.socket_timeout, R.string.ok, R.string.cancel, new RetryCallback() {
                                        @Override
                                        public void onPositiveClick() {
                                            ActivityCompat.finishAffinity(BaseActivity.getCurrentActivity());
                                        }

                                        @Override
                                        public void onNegativeClick() {
                                            ActivityCompat.finishAffinity(BaseActivity.getCurrentActivity());
                                        }

                                        @Override
                                        public void onDismiss() {
                                            ActivityCompat.finishAffinity(BaseActivity.getCurrentActivity());
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled as a normal Back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // super is still called after handling home, so the base class sees every item, including
        // the one already handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static wrapper used inside the anonymous click listener; it just runs the instance check on
     * the activity it is given.
     */
    static boolean isMobileValid(LoginActivity activity) {
        return activity.validateMobileField();
    }

    private boolean validateMobileField() {
        // An empty field fails fast before the pattern check; both failures show the same error
        // toast.
        if (binding.editMobile.length() == 0 || !isPhoneNumber(binding.editMobile.getText().toString())) {
            Toast.makeText(this, getString(R.string.error_mobile), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean isPhoneNumber(String phoneNumber) {
        // Only a string made entirely of letters fails here, e.g. "abcdefghij". Any string with at
        // least one non-letter goes on to the length test.
        if (Pattern.matches("[a-zA-Z]+", phoneNumber)) {
            return false;
        }
        // At least 10 characters are required: "9876543210" (10) passes and "98765" (5) fails.
        return phoneNumber.length() >= 10;
    }
}
