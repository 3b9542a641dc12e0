/*
 * Supplies a two-page pager for performance data. Each page takes its title from a string resource
 * and gets a PerformanceFragment built from the page position and the model passed to the
 * constructor. The state-saving base class keeps only the saved state of pages it removes, so
 * getItem creates a new fragment whenever a page is built again.
 */
package app.adapter;


import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velletra.sales.MyApplication;
import com.velletra.sales.R;
import com.velletra.sales.model.performance_response_model.PerformanceModel;

import app.fragment.PerformanceFragment;

public class PerformancePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Indexed by page position; getCount() returns 2 to match this array's length.
     */
    int[] tabTitles = {R.string.gvin_product, R.string.krushilink};

    PerformanceModel performance;

    public PerformancePagerAdapter(FragmentManager fragmentManager, PerformanceModel performance) {
        super(fragmentManager);
        this.performance = performance;
    }

    // page count
    @Override
    public int getCount() {
        return 2;
    }

    // page title
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up through the application instance rather than a stored context, and
        // a position other than 0 or 1 would throw.
        return MyApplication.getInstance().getString(tabTitles[position]);
    }

    // page fragment
    @Override
    public Fragment getItem(int position) {
        return PerformanceFragment.newInstance(position, performance);
    }

}
