/*
 * Declares the one-method listener that receives the loaded outstanding statement model.
 */
package outstanding;

import com.velletra.sales.model.outstanding_model.OutstandingModel;

/**
 * Told the outstanding statement once it has loaded.
 */
public interface OutstandingCallback {
    void onSuccess(OutstandingModel body);
}
