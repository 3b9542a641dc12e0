/*
 * Shows the user's orders in three tabs: a dealer tab for starting a new order and two order
 * lists. onCreate inflates the binding and then sets up the toolbar, the pager and the tabs. The
 * inner adapter maps each tab position to its title and its fragment.
 */
package com.velletra.sales.activity.Order;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velletra.sales.R;

import app.databinding.OrderBinding;

import sales.fragment.DealerFragment;
import sales.fragment.OrderListFragment;

public class OrderActivity extends AppCompatActivity {
    OrderBinding binding;
    private OrderPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        setupViewPager();
    }

    private void setupViewPager() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getResources().getString(R.string.my_orders));
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        binding.pager.setAdapter(pagerAdapter);
        // The offscreen limit equals the count (3), which keeps every tab's fragment alive while
        // the user swipes.
        binding.pager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.tabLayout.setupWithViewPager(binding.pager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tabs 1 and 2 reuse the same title strings as the age-wise due screen's two tabs.
            switch (position) {
                case 0:
                    return getString(R.string.label_new_order);
                case 1:
                    return getString(R.string.label_awd_gvinproduct);
                case 2:
                    return getString(R.string.label_awd_krushi_link);
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            // The dealer fragment takes no arguments. Positions 1 and 2 both use OrderListFragment
            // and are told apart by the position and title passed in.
            if (position == 0){
                return DealerFragment.newInstance();
            }
            else if (position == 1 || position == 2) {
                return OrderListFragment.newInstance(position, getPageTitle(position).toString());
            }
            else return null;
        }
    }
}
