/*
 * Gives typed access to the notification screen's load-more list, swipe-refresh container and
 * toolbar under a linear-layout root. inflate builds the view tree from the layout resource,
 * optionally adds it to a parent, then hands it to bind. bind looks up listViewItems, srlRefresh
 * and toolbar in that order and stops at the first missing one with a NullPointerException
 * carrying its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.widget.LoadMoreListView;

public final class NotificationBinding {

    private final LinearLayout rootView;

    public final LoadMoreListView itemsList;

    /**
     * Holds the view found under id srlRefresh.
     */
    public final SwipeRefreshLayout swipeRefresh;

    public final Toolbar toolbar;

    private NotificationBinding(LinearLayout rootView, LoadMoreListView itemsList, SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
        this.rootView = rootView;
        this.itemsList = itemsList;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @NonNull
    public static NotificationBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.listViewItems;
            LoadMoreListView itemsList = ViewBindings.findChildViewById(rootView, R.id.listViewItems);
            if (itemsList != null) {
                id = R.id.srlRefresh;
                SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.srlRefresh);
                if (swipeRefresh != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    if (toolbar != null) {
                        // Reached only when all three lookups returned non-null. The root cast
                        // then requires a LinearLayout.
                        return new NotificationBinding((LinearLayout) rootView, itemsList, swipeRefresh, toolbar);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater read layout parameters
        // without adding the view. The manual addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the root passed to bind, which is the same object inflate created when the inflate
     * path is used.
     */
    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }
}
