/*
 * Submits a new party's text fields and image parts as one multipart request through
 * SalesApi.addDealer, and reports the outcome through a DistrictCallback or on screen.
 * registerParty logs the parts with the password masked, shows progress on the current
 * BaseActivity and enqueues the call. The Retrofit callback hides the progress first. It then
 * hands a SUCCESS body to onResponse, treats status code 101 as an expired session that clears the
 * session and sends the user to login, and toasts any other status or HTTP error. A socket timeout
 * raises a dialog on which every button finishes the task's activities.
 */
package district;


import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.velletra.sales.MyApplication;
import com.velletra.sales.R;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.district_model.DistrictModel;

import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;

import network.ServiceFactory;

import callback.RetryCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.SocketTimeoutException;

import base.BaseActivity;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Sends a new party's details and documents to the server.
 */

public class PartyRegistrar {

    /**
     * Each RequestBody is sent as a text form part and each MultipartBody.Part as a file part.
     * Retrofit binds them by position, so the order passed to addDealer must match its declared
     * parameters. Progress is shown on BaseActivity.getInstance(), while toasts and the session
     * dialog use activity.
     */
    public void registerParty(
            final Activity activity,
            final DistrictCallback callback,
            RequestBody partyName, RequestBody ownerName, RequestBody city,
            RequestBody password, RequestBody districtID, RequestBody mobileNo,
            RequestBody email, RequestBody transport, RequestBody optional1,
            RequestBody optional2, RequestBody optional3,
            MultipartBody.Part cheque1,
            MultipartBody.Part cheque2,
            MultipartBody.Part cheque3,
            MultipartBody.Part visitingCard,
            MultipartBody.Part fertiliserLicense,
            MultipartBody.Part ownerPhoto, MultipartBody.Part profileImage) {


        // The concatenation logs each part through its toString, and a null part prints as null.
        // The password argument is never touched here; only stars are written in its place, and
        // optional1 to optional3 are not logged.
        Log.d("multiparts",

                "partyName: "+partyName+
                "ownerName: "+ownerName+
                "password:  ***"+
                "city:  "+city+
                "districtID:  "+districtID+
                "mobileNo:  "+mobileNo+
                "email:  "+email+
                "transport:  "+transport+
                "cheque1:  "+cheque1+
                "cheque2:  "+cheque2+
                "cheque3:  "+cheque3+
                "visitingCard:  "+visitingCard+
                "fertiliserLicense:  "+fertiliserLicense+
                "ownerPhoto:  "+ownerPhoto+
                "profileImage:  "+profileImage+""
        );



        // The handlers below call hideProgress on any HTTP response, on an exception and on a
        // failure.
        BaseActivity.getInstance().showProgress();
        // The token is read from SessionManager when the call is built. enqueue sends the request
        // asynchronously and later invokes exactly one of the two handlers below.
        ServiceFactory.create(SalesApi.class)
                .addDealer
                        (
                                SessionManager.getInstance().getToken(MyApplication.getInstance()),
                                partyName, ownerName, city, password, districtID, mobileNo, email,
                                transport, optional1, optional2, optional3,
                                cheque1, cheque2, cheque3,
                                visitingCard, fertiliserLicense,
                                ownerPhoto, profileImage)
                .enqueue(new Callback<BaseResponse<DistrictModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<DistrictModel>> apiCall, Response<BaseResponse<DistrictModel>> response) {
                        try {
                            // Any HTTP 2xx reaches the status check. Other codes get the generic
                            // fail_message toast, and the body is not read.
                            if (response.isSuccessful()) {
                                BaseActivity.getInstance().hideProgress();

                                // A missing body or status throws here and lands in the catch
                                // below, which hides the progress.
                                if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                    // onResponse receives the whole BaseResponse wrapper rather
                                    // than just its DistrictModel; onDistrictLoaded is not called
                                    // on this path.
                                    callback.onResponse(response.body());
                                } else if (response.body().getStatus_code() == 101) {
                                    // Check weather user logged in or not...
                                    SessionManager.getInstance().clearSession(activity.getApplicationContext());

                                    // Status code 101 is read here through getStatus_code. The
                                    // session is cleared before the dialog shows, so it is already
                                    // gone even if OK is never pressed, and the dialog cannot be
                                    // cancelled.
                                    new AlertDialog.Builder(activity)
                                            .setTitle("Fail")
                                            .setMessage("Session is expire. Please login to continue")
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    // NEW_TASK and CLEAR_TASK start login as the only
                                                    // activity in a fresh task, and finish then closes
                                                    // the registering screen.
                                                    activity.startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                                    activity.finish();
                                                }
                                            })
                                            .create().show();
                                } else {
                                    // Any other status shows the server's message from the body,
                                    // and the callback is not invoked.
                                    Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                BaseActivity.getInstance().hideProgress();
                                Toast.makeText(activity, R.string.fail_message, Toast.LENGTH_SHORT).show();
                            }
                        }
                        catch (Exception e) {
                            // A missing body or status ends here. The user sees no message, and
                            // only the progress is hidden.
                            e.printStackTrace();
                            BaseActivity.getInstance().hideProgress();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<DistrictModel>> apiCall, Throwable e) {
                        // Progress is hidden first on every failure, whether the call was
                        // cancelled or not.
                        BaseActivity.getInstance().hideProgress();
                        e.printStackTrace();
                        // Cancelled calls end silently. Only an uncancelled SocketTimeoutException
                        // opens a dialog; other errors just print the trace.
                        if (!apiCall.isCanceled()) {
                            if (e instanceof SocketTimeoutException) {
                                // The dialog appears on whichever BaseActivity is current when the
                                // failure arrives. Its positive, negative and neutral choices each
                                // call finishAffinity, which closes that activity and those below
                                // it in the task that share its affinity.
                                BaseActivity.getInstance()
                                        .showDialog(R.string.fail, R.string.socket_timeout, R.string.ok, R.string.cancel, new RetryCallback() {
                                            @Override
                                            public void onPositive() {
                                                ActivityCompat.finishAffinity(BaseActivity.getInstance());
                                            }

                                            @Override
                                            public void onNegative() {
                                                ActivityCompat.finishAffinity(BaseActivity.getInstance());
                                            }

                                            @Override
                                            public void onNeutral() {
                                                ActivityCompat.finishAffinity(BaseActivity.getInstance());
                                            }
                                        });
                            }
                        }
                    }
                });
    }
}
