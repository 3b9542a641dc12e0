/*
 * Shows the age-wise due report as two swipeable tabs, each holding a PDF report fragment.
 * onCreate inflates the view binding and then sets up the toolbar, the pager adapter and the tab
 * strip in one pass. The adapter builds each tab's fragment from its position and the title it
 * gives that position.
 */
package com.velletra.sales.activity.Agewise_due;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velletra.sales.R;

import app.databinding.AgeWiseDueBinding;

import base.BaseActivity;

import sales.fragment.PdfReportFragment;

public class AgeWiseDueActivity extends BaseActivity {

    AgeWiseDueBinding binding;
    private AgeWiseDuePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AgeWiseDueBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViewPager();
    }

    private void setupViewPager() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getResources().getString(R.string.label_age_wise_due));

        pagerAdapter = new AgeWiseDuePagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count (2), which keeps both report fragments alive
        // so switching tabs does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen, and the call still falls through to the
        // superclass.
        if(item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public class AgeWiseDuePagerAdapter extends FragmentPagerAdapter {
        public AgeWiseDuePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only positions 0 and 1 get a title, matching getCount; any other position yields
            // null.
            switch (position) {
                case 0:
                    return getString(R.string.label_awd_gvinproduct);
                case 1:
                    return getString(R.string.label_awd_krushi_link);
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment gets both its position and its tab title, so one fragment class serves
            // each tab. toString needs a non-null title, which positions 0 and 1 always have.
            return PdfReportFragment.newInstance(position, getPageTitle(position).toString());
        }
    }
}
