/*
 * Wraps the order screen's pager, tab layout and toolbar under a linear-layout root. inflate
 * creates the tree from the order layout, adds it to a parent only when asked, and passes it to
 * bind. bind resolves pager, tabLayout and toolbar in that order and throws a NullPointerException
 * naming the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velletra.sales.R;

public final class OrderBinding {

    private final LinearLayout rootView;

    /**
     * Holds the ViewPager found under id pager.
     */
    public final ViewPager pager;

    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    private OrderBinding(LinearLayout rootView, ViewPager pager, TabLayout tabLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static OrderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each id assignment comes before its lookup, so a failed lookup leaves id naming that
            // view. If pager is absent, the message names pager even when tabLayout and toolbar
            // are absent too.
            id = R.id.pager;
            ViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
            if (pager != null) {
                id = R.id.tabLayout;
                TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
                if (tabLayout != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    if (toolbar != null) {
                        return new OrderBinding((LinearLayout) rootView, pager, tabLayout, toolbar);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OrderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout parameters stay unresolved until the caller
        // adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_order, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }
}
