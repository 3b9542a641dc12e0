/*
 * Fetches one plan's detail with the session token through the shared service factory and hands a
 * SUCCESS reply to the callback on the main thread. Any other status shows the server message as a
 * toast. An HTTP error, an empty body or a transport failure is only logged or dropped, so the
 * caller is never told about it.
 */
package planningdetail;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.velletra.sales.model.planningdetail_model.PlanningDetailModel;

import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;
import network.ServiceFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one plan with its product rows.
 */
public class PlanningDetailRepository {
    static PlanningDetailRepository instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static PlanningDetailRepository getInstance() {
        if (instance == null) {
            instance = new PlanningDetailRepository();
        }
        return instance;
    }

    /**
     * The plan id goes to getPlanningDetail as the first argument and the token as the second.
     */
    public void fetchPlanningDetail(int id, Activity activity, PlanningDetailCallback callback) {
        ServiceFactory.create(SalesApi.class).getPlanningDetail(id, SessionManager.getInstance().getToken(activity))
                .enqueue(new Callback<PlanningDetailModel>() {
                    @Override
                    public void onResponse(Call<PlanningDetailModel> call, Response<PlanningDetailModel> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus().equals(Result.SUCCESS.toString())) {
                                callback.onPlanningDetailLoaded(response.body());
                            } else {
                                Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PlanningDetailModel> call, Throwable t) {
                        // Only writes a debug log line. No progress indicator or other UI state
                        // needs undoing here.
                        Log.d("tag", "Error:" + t.getMessage());
                    }
                });
    }
}
