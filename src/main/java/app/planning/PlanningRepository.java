package app.planning;

import android.content.Context;

import com.velletra.sales.R;
import com.velletra.sales.activity.planning.PlanningActivity;
import com.velletra.sales.model.planning_model.PlanningModel;

import dialog.RetryCallback;
import g9.d_2;
import g9.t_2;
import network.ServiceFactory;
import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;

import java.net.SocketTimeoutException;

public class PlanningRepository {
    static PlanningRepository instance;

    public static PlanningRepository getInstance() {
        if (instance == null) {
            instance = new PlanningRepository();
        }
        return instance;
    }

    public void fetchPlanning(String date, String token, int companyType, Context context, PlanningCallback callback) {
        PlanningActivity.getInstance().showLoading();
        ServiceFactory.create(SalesApi.class).getPlanning(SessionManager.getInstance().getToken(context), date, companyType, token)
                .o(new d_2<PlanningModel>() {
                    @Override
                    public void a(g9.b_2<PlanningModel> call, t_2<PlanningModel> response) {
                        PlanningActivity.getInstance().hideLoading();
                        try {
                            if (response.e() && response.a() != null) {
                                if (response.a().getStatus().equals(Result.SUCCESS.toString())) {
                                    callback.onPlanningLoaded(response.a());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void b(g9.b_2<PlanningModel> call, Throwable t) {
                        t.printStackTrace();
                        PlanningActivity.getInstance().hideLoading();
                        if (!call.b() && t instanceof SocketTimeoutException) {
                            // Every dialog button leads to the same action on the activity.
                            PlanningActivity.getInstance().showRetryDialog(R.string.fail, R.string.socket_timeout, R.string.ok, R.string.cancel, new RetryCallback() {
                                @Override
                                public void onPositive() {
                                    androidx.core.app.b_2.m(PlanningActivity.getInstance());
                                }

                                @Override
                                public void onNegative() {
                                    androidx.core.app.b_2.m(PlanningActivity.getInstance());
                                }

                                @Override
                                public void onNeutral() {
                                    androidx.core.app.b_2.m(PlanningActivity.getInstance());
                                }
                            });
                        }
                    }
                });
    }
}
