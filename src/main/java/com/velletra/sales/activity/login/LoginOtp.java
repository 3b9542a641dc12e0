/*
 * The second step of a phone login, where the user enters a six-digit code on an on-screen keypad.
 * Each key press goes through onClick, which appends a digit to otpInput or deletes the last one,
 * and then calls updateOtpBoxes to mirror the text into six digit boxes. updateOtpBoxes is also
 * where the code is submitted: reaching six digits calls verifyOtp, which posts the code to
 * otpLogin with the mobile number passed in by the previous screen. On a success status the
 * response and the logged-in flag are saved in SessionManager, and either the pending list or the
 * home screen opens before this screen finishes. Timeouts show a dialog, and every choice in it
 * closes the whole task.
 */
package com.velletra.sales.activity.login;

import retrofit2.Call;
import retrofit2.Callback;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.velletra.sales.HomeActivity;
import com.velletra.sales.R;
import com.velletra.sales.activity.pendingList.PendingListActivity;
import com.velletra.sales.model.LoginResponse;

import app.service.AuthApi;

import base.BaseActivity;

import callback.RetryCallback;

import databinding.LoginOtpBinding;

import retrofit2.Response;

import network.ServiceFactory;

import app.session.AppUtils;
import app.session.Result;
import app.session.SessionManager;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LoginOtp extends BaseActivity implements View.OnClickListener {

    private int index = 1;
    /**
     * Set in onCreate; every keypad handler and verifyOtp read and write the code through its
     * otpInput and digit boxes.
     */
    LoginOtpBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginOtpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // All twelve keypad views share this activity as their listener, and onClick tells them
        // apart by view id.
        binding.ivLocker0.setOnClickListener(this);
        binding.ivLocker1.setOnClickListener(this);
        binding.ivLocker2.setOnClickListener(this);
        binding.ivLocker3.setOnClickListener(this);
        binding.ivLocker4.setOnClickListener(this);
        binding.ivLocker5.setOnClickListener(this);
        binding.ivLocker6.setOnClickListener(this);
        binding.ivLocker7.setOnClickListener(this);
        binding.ivLocker8.setOnClickListener(this);
        binding.ivLocker9.setOnClickListener(this);
        binding.ivLockClear.setOnClickListener(this);
        // ivLockSpare is registered but falls to the default branch of onClick, so tapping it does
        // nothing.
        binding.ivLockSpare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each digit key appends its character to otpInput and then refreshes the boxes. The
        // refresh must follow every change, because it is the only place that submits the code.
        switch (v.getId()) {
            case R.id.ivLocker0:
                binding.otpInput.setText(binding.otpInput.getText().toString() + "0");
                updateOtpBoxes();
                return;
            case R.id.ivLocker1:
                binding.otpInput.setText(binding.otpInput.getText().toString() + "1");
                updateOtpBoxes();
                return;
            case R.id.ivLocker2:
                binding.otpInput.setText(binding.otpInput.getText().toString() + "2");
                updateOtpBoxes();
                return;
            case R.id.ivLocker3:
                binding.otpInput.setText(binding.otpInput.getText().toString() + "3");
                updateOtpBoxes();
                return;
            case R.id.ivLocker4:
                binding.otpInput.setText(binding.otpInput.getText().toString() + "4");
                updateOtpBoxes();
                return;
            case R.id.ivLocker5:
                binding.otpInput.setText(binding.otpInput.getText().toString() + "5");
                updateOtpBoxes();
                return;
            case R.id.ivLocker6:
                binding.otpInput.setText(binding.otpInput.getText().toString() + "6");
                updateOtpBoxes();
                return;
            case R.id.ivLocker7:
                binding.otpInput.setText(binding.otpInput.getText().toString() + "7");
                updateOtpBoxes();
                return;
            case R.id.ivLocker8:
                binding.otpInput.setText(binding.otpInput.getText().toString() + "8");
                updateOtpBoxes();
                return;
            case R.id.ivLocker9:
                binding.otpInput.setText(binding.otpInput.getText().toString() + "9");
                updateOtpBoxes();
                return;
            // Clearing removes one character, not the whole code, then refreshes the boxes so the
            // emptied position is blanked.
            case R.id.ivLockClear:
                deleteLastDigit();
                updateOtpBoxes();
                return;
            default:
                return;
        }
    }

    /**
     * Same id-to-action mapping as onClick, for callers that pass a view directly rather than
     * through the registered listener.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLocker0:
                binding.otpInput.setText(binding.otpInput.getText().toString() + "0");
                updateOtpBoxes();
                return;
            case R.id.ivLocker1:
                binding.otpInput.setText(binding.otpInput.getText().toString() + "1");
                updateOtpBoxes();
                return;
            case R.id.ivLocker2:
                binding.otpInput.setText(binding.otpInput.getText().toString() + "2");
                updateOtpBoxes();
                return;
            case R.id.ivLocker3:
                binding.otpInput.setText(binding.otpInput.getText().toString() + "3");
                updateOtpBoxes();
                return;
            case R.id.ivLocker4:
                binding.otpInput.setText(binding.otpInput.getText().toString() + "4");
                updateOtpBoxes();
                return;
            case R.id.ivLocker5:
                binding.otpInput.setText(binding.otpInput.getText().toString() + "5");
                updateOtpBoxes();
                return;
            case R.id.ivLocker6:
                binding.otpInput.setText(binding.otpInput.getText().toString() + "6");
                updateOtpBoxes();
                return;
            case R.id.ivLocker7:
                binding.otpInput.setText(binding.otpInput.getText().toString() + "7");
                updateOtpBoxes();
                return;
            case R.id.ivLocker8:
                binding.otpInput.setText(binding.otpInput.getText().toString() + "8");
                updateOtpBoxes();
                return;
            case R.id.ivLocker9:
                binding.otpInput.setText(binding.otpInput.getText().toString() + "9");
                updateOtpBoxes();
                return;
            case R.id.ivLockClear:
                deleteLastDigit();
                updateOtpBoxes();
                return;
            default:
                return;
        }
    }

    /**
     * Sends the six-digit code to the auth service; it is reached only from updateOtpBoxes when
     * the input length becomes six.
     */
    public void verifyOtp() {
        AppUtils.hideKeyboard(this);
        showProgress();
        AuthApi apiService = ServiceFactory.create(AuthApi.class);
        Map<String, String> map = new HashMap<>();
        // getString's result is compared with equals straight away, so SessionManager must return
        // a non-null value for this check.
        String notificationToken = SessionManager.getInstance().getString(this, "notification_token");
        if (notificationToken.equals("")) {
            // No stored token yet: request one and store it when it arrives
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (!task.isSuccessful()) {
                        return;
                    }

                    String token = task.getResult();

                    SessionManager.getInstance().putString(LoginOtp.this, "notification_token", token);
                }
            });
            // The Firebase request completes later, so this read returns whatever is stored now. A
            // token saved by the listener is used on a later attempt.
            notificationToken = SessionManager.getInstance().getString(LoginOtp.this, "notification_token");
        }

        // Comes from the extra LoginActivity puts on the Intent. If the screen is started without
        // it, the value is null.
        map.put("mobile_number", getIntent().getStringExtra("mobile_number"));
        map.put("verification_code", binding.otpInput.getText().toString());
        map.put("device_id", AppUtils.getAndroidId(this));
        // Unlike the first screen, the token is not normalised here; HashMap accepts a null value,
        // so whatever SessionManager returned is sent as is.
        map.put("notification_token", notificationToken);
        map.put("platform", "1");
        // Same key and value as the earlier put; HashMap replaces the entry, so the map still
        // holds one verification_code.
        map.put("verification_code", binding.otpInput.getText().toString());
        map.put("info", buildInfo(getIntent().getStringExtra("mobile_number")));

        // Retrofit runs the call in the background and delivers the callbacks on the main thread,
        // where the progress indicator is hidden first.
        apiService.otpLogin(map).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                hideProgress();
                // This toast shows for every response reaching this callback, before the status is
                // checked; an HTTP error has no body, so it gets the generic message.
                Toast.makeText(LoginOtp.this, response.body() != null ? response.body().getMessage() : getString(R.string.fail_message), Toast.LENGTH_SHORT).show();
                // Only HTTP 2xx responses reach the status check. For any other outcome, or a
                // non-success status, the user stays on the keypad with the current digits still
                // entered.
                if (response.isSuccessful()) {
                    Log.d("tag", "PlanningModel:" + response.raw().toString());
                    LoginResponse loginResponse = response.body();
                    //noinspection ConstantConditions
                    if (loginResponse.getStatus().equals(Result.SUCCESS.toString())) {
                        Log.d("tag", "PlanningModel:" + loginResponse.toString());
                        Log.d("tag", "PlanningModel:" + loginResponse.getIsManger());
                        // The response is saved before the logged-in flag is set and before
                        // navigation, so the next screen starts with the session already stored.
                        SessionManager.getInstance().saveLoginResponse(LoginOtp.this, loginResponse);
                        SessionManager.getInstance().setLoggedIn(LoginOtp.this);
                        // A pending_list value of exactly 1 sends the user to PendingListActivity;
                        // any other value, such as 0 or 2, goes to HomeActivity.
                        if(loginResponse.getPending_list()==1){
                            startActivity(new Intent(LoginOtp.this, PendingListActivity.class));
                        }else{
                            startActivity(new Intent(LoginOtp.this, HomeActivity.class));
                        }
                         // Finishing keeps the code screen off the back stack once login has
                         // succeeded.
                         finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                hideProgress();
                // Only timeouts get a dialog, and only when call.isCanceled() is false. Other failures only
                // hide the progress indicator.
                if (!call.isCanceled()) {
                    if (t instanceof SocketTimeoutException) {
                        // A timeout dialog is shown on this activity. Whether the user confirms,
                        // cancels or dismisses it, finishAffinity closes every activity in the
                        // task.
                        showDialog(R.string.fail, R.string.socket_timeout, R.string.ok, R.string.cancel, new RetryCallback() {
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

    /**
     * Deletes the last entered digit
     */
    private void deleteLastDigit() {
        // With an empty input the text is set back to empty, so pressing clear repeatedly is
        // harmless.
        String temp = binding.otpInput.getText().toString();
        if (temp.length() > 0) {
            temp = temp.substring(0, temp.length() - 1);
        }
        binding.otpInput.setText(temp);
    }

    /**
     * update the editable boxes with the entered otp
     */
    private void updateOtpBoxes() {
        // Lengths 0 to 6 fill that many boxes from the left and blank the rest. Any longer length
        // matches no case, so the boxes stay as they were and verifyOtp is not called again.
        int length = binding.otpInput.getText().toString().length();
        switch (length) {
            case 0:
                binding.otpDigit1.setText("");
                binding.otpDigit2.setText("");
                binding.otpDigit3.setText("");
                binding.otpDigit4.setText("");
                binding.otpDigit5.setText("");
                binding.otpDigit6.setText("");
                break;
            case 1:
                binding.otpDigit1.setText(binding.otpInput.getText().toString());
                binding.otpDigit2.setText("");
                binding.otpDigit3.setText("");
                binding.otpDigit4.setText("");
                binding.otpDigit5.setText("");
                binding.otpDigit6.setText("");
                break;
            case 2:
                // Each character goes into its own box, e.g. "42" puts "4" in box 1 and "2" in box
                // 2 and blanks boxes 3 to 6.
                char[] twoDigits = binding.otpInput.getText().toString().toCharArray();
                binding.otpDigit1.setText(String.valueOf(twoDigits[0]));
                binding.otpDigit2.setText(String.valueOf(twoDigits[1]));
                binding.otpDigit3.setText("");
                binding.otpDigit4.setText("");
                binding.otpDigit5.setText("");
                binding.otpDigit6.setText("");
                break;
            case 3:
                char[] threeDigits = binding.otpInput.getText().toString().toCharArray();
                binding.otpDigit1.setText(String.valueOf(threeDigits[0]));
                binding.otpDigit2.setText(String.valueOf(threeDigits[1]));
                binding.otpDigit3.setText(String.valueOf(threeDigits[2]));
                binding.otpDigit4.setText("");
                binding.otpDigit5.setText("");
                binding.otpDigit6.setText("");
                break;
            case 4:
                char[] fourDigits = binding.otpInput.getText().toString().toCharArray();
                binding.otpDigit1.setText(String.valueOf(fourDigits[0]));
                binding.otpDigit2.setText(String.valueOf(fourDigits[1]));
                binding.otpDigit3.setText(String.valueOf(fourDigits[2]));
                binding.otpDigit4.setText(String.valueOf(fourDigits[3]));
                binding.otpDigit5.setText("");
                binding.otpDigit6.setText("");
                break;
            case 5:
                char[] fiveDigits = binding.otpInput.getText().toString().toCharArray();
                binding.otpDigit1.setText(String.valueOf(fiveDigits[0]));
                binding.otpDigit2.setText(String.valueOf(fiveDigits[1]));
                binding.otpDigit3.setText(String.valueOf(fiveDigits[2]));
                binding.otpDigit4.setText(String.valueOf(fiveDigits[3]));
                binding.otpDigit5.setText(String.valueOf(fiveDigits[4]));
                binding.otpDigit6.setText("");
                break;
            case 6:
                char[] sixDigits = binding.otpInput.getText().toString().toCharArray();
                binding.otpDigit1.setText(String.valueOf(sixDigits[0]));
                binding.otpDigit2.setText(String.valueOf(sixDigits[1]));
                binding.otpDigit3.setText(String.valueOf(sixDigits[2]));
                binding.otpDigit4.setText(String.valueOf(sixDigits[3]));
                binding.otpDigit5.setText(String.valueOf(sixDigits[4]));
                binding.otpDigit6.setText(String.valueOf(sixDigits[5]));
        }
        // Submission happens each time the length lands on exactly six. For example, typing six
        // digits verifies once; deleting one and typing another sends the new code again.
        if (length == 6) verifyOtp();
    }
}
