/*
 * Routes a subscription key to the repository that loads that model, and only the pending key has
 * a loader.
 */
package events;

import android.app.Activity;

import com.velletra.sales.model.pendinglist_model.PendingListModel;

import java.util.function.Consumer;

import pending.PendingListRepository;

/**
 * Hands a screen the model it subscribes to by key. Each subscription loads the model afresh and
 * delivers it once, while the screen is still open. Keys: "pending" (the tasks not answered yet).
 */
public class ModelEventBus {
    public static final String PENDING = "pending";
    private static ModelEventBus instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static ModelEventBus getInstance() {
        if (instance == null) {
            instance = new ModelEventBus();
        }
        return instance;
    }

    /**
     * Any key other than PENDING is ignored and its subscriber is never called. subscriber::accept
     * adapts the Consumer to the repository's callback.
     */
    public void subscribe(String key, Activity activity, Consumer<PendingListModel> subscriber) {
        if (PENDING.equals(key)) {
            PendingListRepository.getInstance().getPendingList("0", activity, subscriber::accept);
        }
    }
}
