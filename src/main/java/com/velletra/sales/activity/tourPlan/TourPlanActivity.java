/*
 * Sets up a toolbar with an up arrow and a two-tab pager; both tabs are TourPlanHistoryFragment,
 * told apart by a section number. The tab layout takes its titles from the pager adapter, and
 * canLoadPlans reports whether the activity is finishing.
 */
package com.velletra.sales.activity.tourPlan;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velletra.sales.R;

import app.databinding.TourPlanBinding;
import base.BaseActivity;
import sales.fragment.TourPlanHistoryFragment;

/**
 * Tour plans in two tabs: the user's own plans (section 1) and other sales officers' plans
 * (section 2, with a sales-officer picker).
 */
public class TourPlanActivity extends BaseActivity {

    TourPlanBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TourPlanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.tour_plan);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab's fragment reaches
        // RESUMED; the other stays at STARTED.
        binding.pager.setAdapter(new TourPlanPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager builds one tab per page from getCount and getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.pager);
    }

    /**
     * The tabs load plans only while this screen is still up.
     */
    public boolean canLoadPlans() {
        // Returns false once finish has been called, for example after the up arrow.
        return !isFinishing();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The item is still passed to super after finish.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    class TourPlanPagerAdapter extends FragmentPagerAdapter {

        TourPlanPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.tour_plan_mine : R.string.tour_plan_others);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 maps to section 1 and position 1 to section 2. FragmentPagerAdapter calls
            // getItem only when no fragment exists yet for that position, so a restored fragment
            // keeps its original arguments.
            return TourPlanHistoryFragment.newInstance(position + 1, "");
        }
    }
}
