/*
 * Visits screen with two tabs, dealer visits and field visits, each hosted by a container fragment
 * in a ViewPager linked to a TabLayout. Back handling first looks for a visible top-level fragment
 * whose child back stack has entries and pops one entry; only when none has entries does the
 * activity handle Back itself. The toolbar's up arrow goes through the same path.
 */
package com.velletra.sales;


import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import base.BaseActivity;
import sales.fragment.DealerVisitContainerFragment;
import sales.fragment.FieldVisitContainerFragment;

public class VisitActivity extends BaseActivity {

    //region Variable declaration
    private ViewPager viewPager;

    /**
     * Gets its tabs from the pager adapter's titles in onCreate.
     */
    private TabLayout tabLayout;
    //endregion

    private void setupPager(ViewPager viewPager) {
        // Uses the activity's fragment manager, whose fragment list onBackPressed walks.
        VisitPagerAdapter adapter = new VisitPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {

        // Pop a visible fragment's child back stack before leaving the activity
        for (Fragment f : getSupportFragmentManager().getFragments()) {

            if (f.isVisible()) {

                FragmentManager fm = f.getChildFragmentManager();
                if (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack();
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView tv = (TextView) findViewById(R.id.toolbar_title);
        tv.setText(getString(R.string.visits));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // The pager gets its adapter before the TabLayout is linked, so the tab titles are
        // available.
        setupPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Sending the up arrow through onBackPressed means it pops child screens too, instead of
        // always leaving.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    public class VisitPagerAdapter extends FragmentPagerAdapter {

        /**
         * Index 0 is the dealer visit tab, built by DealerVisitContainerFragment. Index 1 is the field
         * visit tab, built by FieldVisitContainerFragment. These titles must stay in the same order as
         * getItem().
         */
        String[] titles = {getString(R.string.dealer_visit), getString(R.string.field_visit)};

        public VisitPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Two pages, one for each title.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int i) {
            if (i == 0) {
                // Each call returns a new container; FragmentPagerAdapter calls getItem only when
                // no fragment exists yet for that position.
                return DealerVisitContainerFragment.newInstance();
            } else if (i == 1) {
                return FieldVisitContainerFragment.newInstance();
            }

            return null;
        }
    }
}
