package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.m_2;
import androidx.fragment.app.u_2;

import com.velletra.sales.MyApplication;
import com.velletra.sales.R;
import com.velletra.sales.model.performance_response_model.PerformanceModel;

import app.fragment.PerformanceFragment;

public class PerformancePagerAdapter extends u_2 {

    /**
     * Indexed by page position; d() returns 2 to match this array's length.
     */
    int[] tabTitles = {R.string.gvin_product, R.string.krushilink};

    PerformanceModel performance;

    public PerformancePagerAdapter(m_2 fragmentManager, PerformanceModel performance) {
        super(fragmentManager);
        this.performance = performance;
    }

    // page count
    @Override
    public int d() {
        return 2;
    }

    // page title
    @Override
    public CharSequence f(int position) {
        return MyApplication.getInstance().getString(tabTitles[position]);
    }

    // page fragment
    @Override
    public Fragment s(int position) {
        // Each page gets its position plus the same shared performance model.
        return PerformanceFragment.newInstance(position, performance);
    }

}
