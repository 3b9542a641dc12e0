/*
 * Sends one task-list request per call through the shared service factory, with the session token
 * attached, and reports back only through the callback. Progress shows and hides only when the
 * activity is a BaseActivity, and it is hidden first on every reply or failure. A SUCCESS status
 * goes to the callback, and apart from the login redirect any other status only shows the server
 * message as a toast.
 */
package pending;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.velletra.sales.activity.login.LoginActivity;
import com.velletra.sales.model.pendinglist_model.PendingListModel;

import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;
import base.BaseActivity;
import network.ServiceFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the signed-in user's tasks (SalesApi.getTasks). status "" asks for all of them, "0" for
 * the ones not answered yet. A rejected token ends the session and opens LoginActivity.
 */
public class PendingListRepository {
    static PendingListRepository instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PendingListRepository getInstance() {
        if (instance == null) {
            instance = new PendingListRepository();
        }
        return instance;
    }

    /**
     * Replies come back through the factory's main-thread executor, so the activity and callback
     * can update views directly.
     */
    public void getPendingList(String status, Activity activity, PendingListCallback callback) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgress();
        }
        ServiceFactory.create(SalesApi.class).getTasks(SessionManager.getInstance().getToken(activity), status)
                .enqueue(new Callback<PendingListModel>() {
                    @Override
                    public void onResponse(Call<PendingListModel> call, Response<PendingListModel> response) {
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).hideProgress();
                        }
                        // An HTTP error or an empty body stops here after the progress is hidden,
                        // and the callback is not called.
                        if (!response.isSuccessful() || response.body() == null) {
                            return;
                        }
                        PendingListModel body = response.body();
                        if (Result.SUCCESS.toString().equals(body.getStatus())) {
                            callback.onSuccess(body);
                        } else if (body.getStatusCode() == 101) {
                            SessionManager.getInstance().clearSession(activity);
                            activity.startActivity(new Intent(activity, LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            // The calling activity is finished as well, after the flags have
                            // already cleared the task.
                            activity.finish();
                        } else {
                            Toast.makeText(activity, body.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PendingListModel> call, Throwable t) {
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).hideProgress();
                        }
                    }
                });
    }
}
