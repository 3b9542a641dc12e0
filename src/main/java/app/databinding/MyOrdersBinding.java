/*
 * Inflates or binds the my-orders layout and exposes its clear-filter button and layout, add-sale
 * button, load-more list and swipe-refresh container as final fields. Both inflate overloads end
 * in bind, which checks five ids in a fixed order and throws a NullPointerException naming the
 * first absent one. getRootView returns the relative-layout root that bind cast from its input
 * view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.velletra.sales.R;
import com.velletra.sales.custom.CustomButtonRoboto;
import com.velletra.sales.widget.LoadMoreListView;

public final class MyOrdersBinding {

    private final RelativeLayout rootView;

    public final CustomButtonRoboto addSaleItemButton;

    public final ImageView clearFilterButton;

    public final LinearLayout clearFilterLayout;

    /**
     * Holds the view with id listViewItems. The generic lookup casts at the assignment in bind, so
     * a view of another type under that id fails with ClassCastException.
     */
    public final LoadMoreListView itemsList;

    public final SwipeRefreshLayout swipeLayout;

    private MyOrdersBinding(RelativeLayout rootView, ImageView clearFilterButton, CustomButtonRoboto addSaleItemButton, LinearLayout clearFilterLayout, LoadMoreListView itemsList, SwipeRefreshLayout swipeLayout) {
        this.rootView = rootView;
        this.clearFilterButton = clearFilterButton;
        this.addSaleItemButton = addSaleItemButton;
        this.clearFilterLayout = clearFilterLayout;
        this.itemsList = itemsList;
        this.swipeLayout = swipeLayout;
    }

    @NonNull
    public static MyOrdersBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up. After break missingId it still holds the id whose lookup
        // returned null.
        int id;
        missingId:
        {
            id = R.id.btnClearFilter;
            ImageView clearFilterButton = ViewBindings.findChildViewById(rootView, R.id.btnClearFilter);
            if (clearFilterButton != null) {
                id = R.id.cPlanning_btnAddSaleItem;
                CustomButtonRoboto addSaleItemButton = ViewBindings.findChildViewById(rootView, R.id.cPlanning_btnAddSaleItem);
                if (addSaleItemButton != null) {
                    id = R.id.layClearFilter;
                    LinearLayout clearFilterLayout = ViewBindings.findChildViewById(rootView, R.id.layClearFilter);
                    if (clearFilterLayout != null) {
                        id = R.id.listViewItems;
                        LoadMoreListView itemsList = ViewBindings.findChildViewById(rootView, R.id.listViewItems);
                        if (itemsList != null) {
                            id = R.id.swipeLayout;
                            SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, R.id.swipeLayout);
                            if (swipeLayout != null) {
                                return new MyOrdersBinding((RelativeLayout) rootView, clearFilterButton, addSaleItemButton, clearFilterLayout, itemsList, swipeLayout);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The local String can share the label's name because Java keeps labels and variables in
        // separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters declared on the layout's root are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the new view rather than the parent,
        // and bind gets the right root. A non-null parent still supplies layout parameters, and
        // attaching happens separately below.
        View root = inflater.inflate(R.layout.activity_my_orders, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }
}
