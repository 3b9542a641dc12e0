/*
 * Pairs a tab layout and a view pager found under a linear-layout root, checking tabLayout first
 * and viewPager second. A missing view ends bind with a NullPointerException carrying the resource
 * name of the first absent id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velletra.sales.R;

public final class TabViewPagerBinding {

    private final LinearLayout rootView;

    public final TabLayout tabLayout;

    /**
     * Holds the ViewPager under id viewPager. The order screen's binding uses the id pager
     * instead.
     */
    public final ViewPager viewPager;

    private TabViewPagerBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static TabViewPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
            if (tabLayout != null) {
                id = R.id.viewPager;
                ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
                if (viewPager != null) {
                    // The cast fails with ClassCastException unless the root is a LinearLayout.
                    return new TabViewPagerBinding((LinearLayout) rootView, tabLayout, viewPager);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
