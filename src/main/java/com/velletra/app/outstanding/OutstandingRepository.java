/*
 * Singleton that loads the outstanding statement from SalesApi in two variants, one for all
 * companies and one for a single company id. Both build a call and pass it to load. load shows the
 * activity's progress dialog, enqueues the call, and hides the dialog on response or failure. Only
 * a success status reaches OutstandingCallback.onSuccess; any other status is shown as a toast.
 */
package com.velletra.app.outstanding;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.velletra.sales.model.outstanding_model.OutstandingModel;

import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;
import base.BaseActivity;
import network.ServiceFactory;
import outstanding.OutstandingCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the outstanding statement (the address of its PDF): for all companies, or for one
 * (the age-wise dues).
 */
public class OutstandingRepository {
    static OutstandingRepository instance;

    public static OutstandingRepository getInstance() {
        if (instance == null) {
            instance = new OutstandingRepository();
        }
        return instance;
    }

    /**
     * The public methods differ only in the call they build, so both variants handle responses
     * identically through load.
     */
    public void getOutstanding(Activity activity, OutstandingCallback callback) {
        load(ServiceFactory.create(SalesApi.class).getOutstandingPdf(SessionManager.getInstance().getToken(activity)), activity, callback);
    }

    public void fetchOutstanding(Context context, int company, OutstandingCallback callback) {
        load(ServiceFactory.create(SalesApi.class).getOutstandingPdfByCompany(SessionManager.getInstance().getToken(context), company), context, callback);
    }

    /**
     * The context must be a BaseActivity, or this cast throws. The progress dialog and the toasts
     * belong to it.
     */
    private void load(Call<OutstandingModel> call, Context context, OutstandingCallback callback) {
        BaseActivity activity = (BaseActivity) context;
        activity.showProgress();
        call.enqueue(new Callback<OutstandingModel>() {
            @Override
            public void onResponse(Call<OutstandingModel> call, Response<OutstandingModel> response) {
                activity.hideProgress();
                // An unsuccessful HTTP response or a null body ends with only the dialog hidden.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                        callback.onSuccess(response.body());
                    } else {
                        Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<OutstandingModel> call, Throwable t) {
                // A failure logs the stack trace, and the callback is not called.
                t.printStackTrace();
                activity.hideProgress();
            }
        });
    }
}
