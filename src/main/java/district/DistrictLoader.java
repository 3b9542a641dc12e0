/*
 * Fetches the district list for the session token through SalesApi and sends the outcome to a
 * DistrictCallback or to the screen. fetchDistricts shows a progress indicator and enqueues the
 * call. The Retrofit callback later hides the indicator on every path before acting. A SUCCESS
 * status goes to onDistrictLoaded; status code 101 clears the session and forces a return to
 * login; any other status or HTTP error shows a toast. A socket timeout opens a dialog whose
 * buttons all close the task's activities. The given activity must be a BaseActivity, and the
 * handlers reach the UI through BaseActivity.getInstance().
 */
package district;


import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.velletra.sales.MyApplication;
import com.velletra.sales.R;
import com.velletra.sales.activity.login.LoginActivity;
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

/**
 * Loads the district list and hands it to a DistrictCallback.
 */
public class DistrictLoader {
	
    /**
     * Returns at once and delivers its result later through the enqueued callback. Casting
     * activity to BaseActivity throws ClassCastException for any other activity type.
     */
    public void fetchDistricts(final Activity activity, final DistrictCallback callback) {
        // On the given screen: called from its onCreate, it is not yet the current one.
        ((BaseActivity) activity).showProgress();

        // enqueue sends the request asynchronously, and Retrofit then invokes exactly one of
        // onResponse or onFailure for it.
        ServiceFactory.create(SalesApi.class)
                .getDistricts(SessionManager.getInstance().getToken(MyApplication.getInstance()))
                .enqueue(new Callback<DistrictModel>() {
                    @Override
                    public void onResponse(Call<DistrictModel> apiCall, Response<DistrictModel> response) {
                        try {
                            // isSuccessful means an HTTP 2xx code. Any other code skips the body
                            // and shows the generic fail_message toast.
                            if (response.isSuccessful()) {
                                BaseActivity.getInstance().hideProgress();

                                // A missing body or status throws into the catch below, which
                                // hides the progress.
                                if (response.body().getStatus().equals(Result.SUCCESS.toString())) {

                                    // The callback receives data only on a SUCCESS status, and it
                                    // hears nothing on any other path.
                                    callback.onDistrictLoaded(response.body());
                                } else if (response.body().getStatusCode() == 101) {

                                    // Check weather user logged in or not...
                                    SessionManager.getInstance().clearSession(activity.getApplicationContext());

                                    // Status code 101 is handled as an expired session. The
                                    // session is cleared before the dialog appears, and the dialog
                                    // cannot be cancelled, so OK is the only way out.
                                    new AlertDialog.Builder(activity)
                                            .setTitle("Fail")
                                            .setMessage("Session is expire. Please login to continue")
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();

                                                    // NEW_TASK with CLEAR_TASK discards the whole back
                                                    // stack, so Back from login cannot return to a
                                                    // screen that used the old session; finish then
                                                    // closes this activity as well.
                                                    activity.startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                                    activity.finish();
                                                }
                                            })
                                            .create().show();
                                } else {
                                    // Any other status shows the message text that the server put
                                    // in the body.
                                    Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                BaseActivity.getInstance().hideProgress();
                                Toast.makeText(activity, R.string.fail_message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Neither the user nor the callback hears of the error here; the trace
                            // is printed and the progress is removed.
                            e.printStackTrace();
                            BaseActivity.getInstance().hideProgress();
                        }
                    }

                    @Override
                    public void onFailure(Call<DistrictModel> apiCall, Throwable e) {
                        // The indicator is hidden before any other step, so no failure leaves it
                        // showing.
                        BaseActivity.getInstance().hideProgress();
                        e.printStackTrace();
                        // A cancelled call ends silently. Only an uncancelled
                        // SocketTimeoutException gets a dialog; other network errors only hide the
                        // progress and print the trace.
                        if (!apiCall.isCanceled()) {
                            if (e instanceof SocketTimeoutException) {
                                // Each of the three RetryCallback choices calls finishAffinity on
                                // the current BaseActivity, which closes it and the activities
                                // below it in the task that share its affinity.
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
