/*
 * Requests a page of tour plans with the session token and hands a SUCCESS reply to the listener
 * on the main thread. Any other status shows the server message as a toast. A transport failure is
 * only logged, and an HTTP error is dropped.
 */
package plan;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.velletra.sales.model.plan_model.PlanModel;

import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;
import network.ServiceFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one page of tour plans: the user's own (otherSo 0) or another sales officer's (otherSo 1,
 * soId).
 */
public class PlanService {

    /**
     * The arguments reach getPlans in the order token, otherSo, page, soId, which differs from
     * this method's parameter order.
     */
    public void loadPlans(int otherSo, String soId, int page, Context context, PlanListener listener) {
        ServiceFactory.create(SalesApi.class).getPlans(SessionManager.getInstance().getToken(context), otherSo, page, soId)
                .enqueue(new Callback<PlanModel>() {
                    @Override
                    public void onResponse(Call<PlanModel> call, Response<PlanModel> response) {
                        // An HTTP error or an empty body is dropped without any message, and the
                        // listener is not called.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                listener.onPlansLoaded(response.body());
                            } else {
                                Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PlanModel> call, Throwable t) {
                        Log.d("tag", "Error:" + t.getMessage());
                    }
                });
    }
}
