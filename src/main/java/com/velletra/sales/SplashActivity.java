/*
 * Startup screen that resets the notification count and badge, deletes a cached image folder, and
 * then, if a network is available, runs a chain of server checks. It requests the Firebase token
 * and, without waiting for it, calls loadAppStatus, which checks the device by its Android ID. A
 * 200 status there leads to checkVersion, which compares the server version with the installed
 * version name. The results lead to PendingListActivity or HomeActivity when logged in,
 * LoginDashboard after a delay when not, an update dialog on a version mismatch, or logout and
 * LoginActivity on any error. With no network, a dialog offers only Exit.
 */
package com.velletra.sales;

import com.google.android.gms.tasks.OnCompleteListener;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.FirebaseMessaging;
import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.activity.pendingList.PendingListActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.version_model.VersionModel;

import app.res.BadgeHelper;
import app.service.AuthApi;
import app.service.SalesApi;
import app.session.AppUtils;
import app.session.FileShareHelper;
import app.session.Result;
import app.session.SessionManager;
import network.ServiceFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import base.BaseActivity;

import java.io.File;

import com.google.android.gms.tasks.Task;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The stored count and the launcher badge are both reset to zero, so they start out in
        // agreement.
        SessionManager.getInstance().setNotificationCount(getApplicationContext(), 0);
        BadgeHelper.setBadgeCount(getApplicationContext(), 0);

        // Delete the app's image folder on external storage
        try {

            File path = new File("/storage/emulated/0/GvinSales/Images");

            if (path.exists()) {
                deleteRecursively(path);
            }
        } catch (Exception e) {
            // Any exception during deletion is only printed, so startup carries on even if the
            // folder cannot be removed.
            e.printStackTrace();
        }

        // With no network, neither the token request nor the status check runs.
        if (MyApplication.getInstance().isNetworkAvailable()) {

            //Firebase token
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    // When isSuccessful() is false this returns early, and any notification_token stored
                    // earlier stays as it was.
                    if (!task.isSuccessful()) {

                        return;
                    }

                    String token = task.getResult();

                    // A null token is not stored, so an earlier notification_token is kept.
                    if (token != null) {
                        SessionManager.getInstance().putString(SplashActivity.this, "notification_token", token);
                    }
                }
            });

            // Runs right after the token request is queued; the two calls finish in no fixed
            // order.
            loadAppStatus();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage("Please check your internet connection and restart app.")
                    .setCancelable(false)
                    .setPositiveButton("Exit", (dialog, which) -> exitApp(dialog, which))
                    .create().show();
        }
    }

    /**
     * mStatus is the pending-list flag from loadAppStatus and only chooses the screen opened for a
     * logged-in user.
     */
    private void checkVersion(boolean mStatus) {

        showProgress();

        AuthApi authApi = ServiceFactory.create(AuthApi.class);

        Call<BaseResponse> call = authApi.getApiVersion();
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> apiCall, Response<BaseResponse> response) {

                hideProgress();
                // The && short-circuits, so body() is read only when the HTTP call succeeded.
                if (response.isSuccessful() && response.body().getStatus().equals(Result.SUCCESS.toString())) {

                    // Versions must match as exact strings: for example, a server "2.1" against an
                    // installed "2.1.0" counts as a mismatch and shows the update dialog.
                    if (response.body().getVersion().equals(FileShareHelper.getVersionName(getApplicationContext()))) {
                        if (SessionManager.getInstance().isLoggedIn(SplashActivity.this)) {

                            if (mStatus)
                                startActivity(new Intent(SplashActivity.this, PendingListActivity.class));
                            else
                                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                            // Finishing removes the splash from the back stack, so Back does not
                            // return to it.
                            finish();
                        } else {
                            Handler myHandler = new Handler();
                            // Waits 3000 ms before opening LoginDashboard; the Handler posts to
                            // the thread that creates it, here the main thread in the callback.
                            myHandler.postDelayed(() -> openLoginDashboard(), 3000);
                        }

                    } else {
                        // Non-cancelable, so the Update button is the only way to close it.
                        new AlertDialog.Builder(SplashActivity.this)
                                .setTitle(R.string.app_name)
                                .setMessage("Please update your application from playstore.")
                                .setCancelable(false)
                                .setPositiveButton("Update", (dialog, which) -> openPlayStore(dialog, which))
                                .create().show();
                    }
                } else {
                    // An HTTP error or a failure status ends as a failed call does.
                    onFailure(apiCall, new Exception(response.message()));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> apiCall, Throwable t) {

                hideProgress();
                // Every failure path logs the user out before opening LoginActivity.
                SessionManager.getInstance().logout(SplashActivity.this);
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }
        });
    }

    private void openLoginDashboard() {
        startActivity(new Intent(SplashActivity.this, LoginDashboard.class));
        finish();
    }

    private void openPlayStore(DialogInterface dialog, int index) {
        String package_name = getPackageName();
        try {
            // Tries the market: scheme first; if no app can handle it, ActivityNotFoundException
            // leads to the web URL of the same listing.
            Intent uri = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name));
            startActivity(uri);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + package_name)));
        }
        dialog.dismiss();
    }

    /**
     * Finishes only this activity.
     */
    private void exitApp(DialogInterface dialog, int index) {
        dialog.dismiss();
        finish();
    }

    void deleteRecursively(File fileOrDirectory) {
        // Children are deleted before their directory, because File.delete() cannot remove a
        // directory that still has entries.
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursively(child);

        // The boolean result of delete() is ignored.
        fileOrDirectory.delete();
    }

    /**
     * Sends the device's Android ID. A statusCode of 200 goes on to checkVersion; any other value
     * logs out and opens LoginActivity.
     */
    void loadAppStatus() {

        System.out.println("Token  " + AppUtils.getAndroidId(this));
        showProgress();

        SalesApi apiService =
                ServiceFactory.create(SalesApi.class);
        Call<VersionModel> call = apiService.checkToken("testing", AppUtils.getAndroidId(this));
        call.enqueue(new Callback<VersionModel>() {
            @Override
            public void onResponse(Call<VersionModel> apiCall, Response<VersionModel> response) {
                // Shows the HTTP status message on every response, successful or not.
                Toast.makeText(SplashActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                hideProgress();
                if (response.isSuccessful()) {
                    VersionModel loginResponse = response.body();

                    if (loginResponse.getStatusCode() != 200) {
                        SessionManager.getInstance().logout(SplashActivity.this);
                        Log.d("loginResponse:1::", loginResponse.toString() + "");
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        Log.d("loginResponse:2::", loginResponse.toString() + "");
                        // Only a pending-list value of exactly 1 gives true (PendingListActivity);
                        // 0, 2 or anything else leads to HomeActivity.
                        checkVersion(loginResponse.getPendingList() == 1);
                    }
                } else {
                    // An HTTP error ends as a network failure does.
                    onFailure(apiCall, new Exception(response.message()));
                }
            }
            @Override
            public void onFailure(Call<VersionModel> apiCall, Throwable t) {
                hideProgress();
                Log.d("loginResponse:3::", "123123");
                SessionManager.getInstance().logout(SplashActivity.this);
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
}
