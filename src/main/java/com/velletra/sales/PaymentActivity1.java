/*
 * Payments screen with three swipeable tabs. onCreate sets up the toolbar, then connects a
 * ViewPager to PaymentPagerAdapter and links the TabLayout to that pager, so the tab labels come
 * from getPageTitle. Tab 0 holds PaymentFragment, and tabs 1 and 2 hold PaymentHistoryFragment
 * instances that differ only in the position passed to newInstance.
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

import sales.fragment.PaymentFragment;
import sales.fragment.PaymentHistoryFragment;

public class PaymentActivity1 extends base.BaseActivity {

    private ViewPager viewPager;
    private PaymentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView mTitle = (TextView) findViewById(R.id.toolbar_title);
        mTitle.setText(R.string.payments);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter uses this activity's support FragmentManager, which owns the page fragments.
        pagerAdapter = new PaymentPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // setupWithViewPager builds one tab per page and takes each label from getPageTitle, so
        // getCount and the title cases must stay in step.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }


    /**
     * Inner, non-static class, so getString resolves against the enclosing activity's resources.
     */
    public class PaymentPagerAdapter extends FragmentPagerAdapter {

        public PaymentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // page title
        @Override
        public CharSequence getPageTitle(int position) {
            // Positions 0 to 2 match getCount; any other position gets a null title.
            switch (position) {
                case 0:
                    return getString(R.string.new_payment);
                case 1:
                    return getString(R.string.label_awd_gvinproduct);
                case 2:
                    return getString(R.string.label_awd_krushi_link);
            }
            return null;
        }

        // page fragment
        @Override
        public Fragment getItem(int position) {
            // Positions 1 and 2 both create PaymentHistoryFragment, told apart only by the
            // position argument. Positions outside 0 to 2 return null.
            if(position==0)
                return PaymentFragment.newInstance(position);
            else if(position==1)
                return PaymentHistoryFragment.newInstance(position);
            else if(position==2)
                return PaymentHistoryFragment.newInstance(position);
            return null;
        }

        // page count
        @Override
        public int getCount() {
            // Fixed at three pages; the title cases and the getItem branches assume exactly these
            // positions.
            return 3;
        }
    }
}
