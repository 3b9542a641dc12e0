/*
 * Turns planned products, a collection amount, a month and a sales/collection flag into a JSON
 * string and posts it to the create-planning endpoint. The constructor stores these inputs.
 * buildPayload serialises them together with the company type passed to submit, and submit sends
 * the result with the session token read from the application context. Progress and errors are
 * shown on CreatePlanningActivity.getInstance(), which must be live while the call is pending.
 * onSubmitted fires only when the server reports Result.SUCCESS. Otherwise the server's message
 * appears as a toast.
 */
package app.planning;

import androidx.core.app.ActivityCompat;
import retrofit2.Call;

import android.util.Log;
import android.widget.Toast;

import com.velletra.sales.MyApplication;
import com.velletra.sales.R;
import com.velletra.sales.activity.planning.CreatePlanningActivity;
import com.velletra.sales.model.BaseResponse;
import com.velletra.sales.model.planning_product_model.DataItem;

import callback.RetryCallback;
import retrofit2.Callback;
import retrofit2.Response;
import network.ServiceFactory;
import app.service.SalesApi;
import app.session.Result;
import app.session.SessionManager;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlanningSubmitter {
    /**
     * The constructor stores the caller's list reference, not a copy. The products are read only
     * when sales is true.
     */
    List<DataItem> products = new ArrayList<>();
    /**
     * Sent unchanged as a string for both sales and collection plans.
     */
    String collectionAmount;
    /**
     * true sets type to "sales" and adds the products array; false sets type to "collection" and
     * leaves products out.
     */
    boolean sales;
    String month;

    public PlanningSubmitter(List<DataItem> planningProductModels, String collectionAmount, boolean sales, String month) {
        this.products = planningProductModels;
        this.collectionAmount = collectionAmount;
        this.sales = sales;
        this.month = month;
    }

    /**
     * Example: sales=false with companyType 2 gives an object holding month, collection_amount,
     * type "collection" and company_type 2, with no products key. With org.json, a null month or
     * collectionAmount leaves that key out. Any exception during building is only printed, so a
     * partly filled object can still be returned.
     */
    String buildPayload(int companyType) {
        JSONObject action = new JSONObject();
        try {
            action.put("month", month);
            action.put("collection_amount", collectionAmount);
            action.put("type", (sales? "sales": "collection"));
            action.put("company_type", companyType);

            if (sales) {
                JSONArray prod = new JSONArray();
                // Adds one object per DataItem in list order, carrying its id, child product id
                // and quantity. An empty list produces an empty products array.
                for (int i = 0; i < products.size(); i++) {
                    JSONObject prodObj = new JSONObject();
                    prodObj.put("", products.get(i).getId());
                    prodObj.put("child_id", products.get(i).getChildProductId());
                    prodObj.put("quantity", products.get(i).getQuantity());
                    prod.put(prodObj);
                }
                action.put("products", prod);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
        // String.valueOf calls toString on the object, which gives compact JSON text.
        return String.valueOf(action);
    }

    /**
     * The payload is built synchronously before enqueue, so later changes to the products list do
     * not affect this request. companyType is used only inside the payload.
     */
    public void submit(PlanningSubmitCallback callback, int companyType) {
        CreatePlanningActivity.getInstance().showLoading();
        ServiceFactory.create(SalesApi.class).createPlanning(SessionManager.getInstance().getToken(MyApplication.getContext()), buildPayload(companyType))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Hidden first, so every response, successful or not, ends the loading
                        // indicator.
                        CreatePlanningActivity.getInstance().hideLoading();
                        // Non-2xx responses end here with neither a toast nor a callback.
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equals(Result.SUCCESS.toString()))
                                callback.onSubmitted();
                            else
                                Toast.makeText(MyApplication.getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        CreatePlanningActivity.getInstance().hideLoading();
                        Log.d("tag", "Error:" + t.getMessage());
                        // Only a timeout that was not cancelled shows the dialog. Any other
                        // failure is just logged with its message.
                        if (!call.isCanceled() && t instanceof SocketTimeoutException) {
                            // Every dialog button leads to the same action on the activity.
                            CreatePlanningActivity.getInstance().showRetryDialog(R.string.fail, R.string.socket_timeout, R.string.ok, R.string.cancel, new RetryCallback() {
                                @Override
                                public void onPositive() {
                                    ActivityCompat.finishAffinity(CreatePlanningActivity.getInstance());
                                }

                                @Override
                                public void onNegative() {
                                    ActivityCompat.finishAffinity(CreatePlanningActivity.getInstance());
                                }

                                @Override
                                public void onNeutral() {
                                    ActivityCompat.finishAffinity(CreatePlanningActivity.getInstance());
                                }
                            });
                        }
                    }
                });

    }
}
