/*
 * Requests a payment receipt with the session token and reports a SUCCESS reply to the callback on
 * the main thread. The progress dialog shows only when asked for, but it is hidden on every reply
 * and failure. Those unconditional casts mean the activity must be a BaseActivity. Any other
 * status, an HTTP error or a failure never reaches the callback.
 */
package receipt;

import android.app.Activity;

import com.velletra.sales.model.BaseResponse;

import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;
import base.BaseActivity;
import network.ServiceFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for a payment's receipt.
 */
public class ReceiptRepository {
    static ReceiptRepository instance;

    public static ReceiptRepository getInstance() {
        if (instance == null) {
            instance = new ReceiptRepository();
        }
        return instance;
    }

    /**
     * With progress set, the activity's progress dialog shows while the request runs.
     */
    public void getReceipt(int id, Activity activity, boolean progress, ReceiptCallback callback) {
        if (progress) {
            ((BaseActivity) activity).showProgress();
        }
        // Every call sends false as the third argument of printPaymentReceipt.
        ServiceFactory.create(SalesApi.class).printPaymentReceipt(id, SessionManager.getInstance().getToken(activity), false)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        ((BaseActivity) activity).hideProgress();
                        // Statuses other than SUCCESS are dropped without a message.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                callback.onSuccess(response.body());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        ((BaseActivity) activity).hideProgress();
                        // The failure is only printed as a stack trace, and the callback is not
                        // told.
                        t.printStackTrace();
                    }
                });
    }
}
