/*
 * Fetches one page of planning data from the sales API and passes it to a PlanningCallback only
 * when the HTTP call succeeds, a body is present and its status equals Result.SUCCESS. The shared
 * instance keeps no state of its own. Each fetch drives the loading indicator and dialogs through
 * PlanningActivity.getInstance(), so that activity must exist from the call until the response
 * arrives. A timeout that was not cancelled shows a dialog. Other failures and non-success
 * statuses only hide the loading indicator and never call back.
 */
package app.planning;

import androidx.core.app.ActivityCompat;
import retrofit2.Call;

import android.content.Context;

import com.velletra.sales.R;
import com.velletra.sales.activity.planning.PlanningActivity;
import com.velletra.sales.model.planning_model.PlanningModel;

import callback.RetryCallback;
import retrofit2.Callback;
import retrofit2.Response;
import network.ServiceFactory;
import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;

import java.net.SocketTimeoutException;

public class PlanningRepository {
    /**
     * Created by getInstance on first use; package-visible, so other code in app.planning can read
     * or replace it.
     */
    static PlanningRepository instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PlanningRepository getInstance() {
        if (instance == null) {
            instance = new PlanningRepository();
        }
        return instance;
    }

    /**
     * The session token comes from context; type, page and managerId are passed to getPlanning in
     * the order token, type, page, managerId. The callback runs at most once, asynchronously,
     * after the request completes.
     */
    public void fetchPlanning(String type, String managerId, int page, Context context, PlanningCallback callback) {
        PlanningActivity.getInstance().showLoading();
        ServiceFactory.create(SalesApi.class).getPlanning(SessionManager.getInstance().getToken(context), type, page, managerId)
                .enqueue(new Callback<PlanningModel>() {
                    @Override
                    public void onResponse(Call<PlanningModel> call, Response<PlanningModel> response) {
                        // Hidden before the body is inspected, so the indicator goes away even
                        // when the status check below fails or throws.
                        PlanningActivity.getInstance().hideLoading();
                        try {
                            // An empty body or a status other than SUCCESS ends here silently,
                            // without invoking the callback.
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                    callback.onPlanningLoaded(response.body());
                                }
                            }
                        } catch (Exception ex) {
                            // Catches, for example, a NullPointerException from a null status, so
                            // a malformed body never reaches the callback.
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<PlanningModel> call, Throwable t) {
                        t.printStackTrace();
                        PlanningActivity.getInstance().hideLoading();
                        // Cancelled calls and errors other than a timeout get no dialog; the
                        // loading indicator has already been hidden.
                        if (!call.isCanceled() && t instanceof SocketTimeoutException) {
                            // Every dialog button leads to the same action on the activity.
                            PlanningActivity.getInstance().showRetryDialog(R.string.fail, R.string.socket_timeout, R.string.ok, R.string.cancel, new RetryCallback() {
                                @Override
                                public void onPositive() {
                                    ActivityCompat.finishAffinity(PlanningActivity.getInstance());
                                }

                                @Override
                                public void onNegative() {
                                    ActivityCompat.finishAffinity(PlanningActivity.getInstance());
                                }

                                @Override
                                public void onNeutral() {
                                    ActivityCompat.finishAffinity(PlanningActivity.getInstance());
                                }
                            });
                        }
                    }
                });
    }
}
