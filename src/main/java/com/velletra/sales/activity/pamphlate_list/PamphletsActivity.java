/*
 * Shows two tabs of pamphlet lists under a toolbar with an up button. A FragmentPagerAdapter
 * builds each page as a PriceListFragment from a 1-based index and the tab title. TabLayout shows
 * those same titles.
 */
package com.velletra.sales.activity.pamphlate_list;


import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velletra.sales.R;

import base.BaseActivity;

import app.databinding.DocumentsBinding;

import sales.fragment.PriceListFragment;

public class PamphletsActivity extends BaseActivity {

    DocumentsBinding binding;

    private PamphletsPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DocumentsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupViews() {
        binding.toolbar.setTitle(R.string.lbl_pamphlet);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pagerAdapter = new PamphletsPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeping as many off-screen pages as there are pages means neither tab is torn down when
        // the other is shown.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    public class PamphletsPagerAdapter extends FragmentPagerAdapter {
        public PamphletsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // A fixed two pages, matching the two titles below.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.gvin_product);
                case 1:
                    return getString(R.string.krushilink);
                default:
                    // Unreachable while the count is two; getItem would fail on a null title.
                    return null;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 becomes page 1 with the gvin_product title, and position 1 becomes page 2
            // with the krushilink title.
            return PriceListFragment.newInstance(position + 1, getPageTitle(position).toString());
        }
    }
}
