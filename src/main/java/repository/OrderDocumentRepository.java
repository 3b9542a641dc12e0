/*
 * Picks the LR or the invoice endpoint, sends the session token, and hands the reply to the
 * callback on the main thread. The reply's status field is never checked here. Only an HTTP error
 * or a transport failure shows the fixed toast.
 */
package repository;

import android.app.Activity;
import android.widget.Toast;

import com.velletra.sales.model.BaseResponse;

import app.service.SalesApi;
import app.session.SessionManager;
import network.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server where an order's invoice (PDF) or LR slip (image) can be read; the reply's data
 * is that address.
 */
public class OrderDocumentRepository {
    /**
     * Created when the class loads, so getInstance needs no null check.
     */
    private static final OrderDocumentRepository INSTANCE = new OrderDocumentRepository();

    public interface DocumentCallback {
        void onDocument(BaseResponse response);
    }

    public static OrderDocumentRepository getInstance() {
        return INSTANCE;
    }

    public void fetchDocument(int id, Activity activity, boolean isLr, DocumentCallback callback) {
        SalesApi api = ServiceFactory.create(SalesApi.class);
        String token = SessionManager.getInstance().getToken(activity);
        // The invoice request always asks for the "bill_copy" variant and passes false as its last
        // argument.
        Call<BaseResponse> call = isLr ? api.printLr(id, token) : api.printOrder(id, token, "bill_copy", false);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Any 2xx reply reaches the callback, including one whose body is null.
                if (response.isSuccessful()) {
                    callback.onDocument(response.body());
                } else {
                    Toast.makeText(activity, "Failed to get data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Toast.makeText(activity, "Failed to get data", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
