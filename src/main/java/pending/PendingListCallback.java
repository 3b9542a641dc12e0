/*
 * Declares the one-method listener that is handed the parsed pending task list.
 */
package pending;

import com.velletra.sales.model.pendinglist_model.PendingListModel;

/**
 * Receives the user's tasks once the server has answered with success.
 */
public interface PendingListCallback {
    void onSuccess(PendingListModel body);
}
