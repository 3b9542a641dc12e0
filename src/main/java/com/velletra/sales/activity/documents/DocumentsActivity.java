package com.velletra.sales.activity.documents;


import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velletra.sales.R;

import app.databinding.DocumentsBinding;

import base.BaseActivity;

import sales.fragment.PriceListFragment;

public class DocumentsActivity extends BaseActivity {
    DocumentsBinding binding;
    private DocumentsPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=DocumentsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViewPager();
    }
    private void setupViewPager() {
        binding.toolbar.setTitle(R.string.label_our_product);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pagerAdapter = new DocumentsPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // getCount() returns 2, so both tab pages are kept alive when switching between them.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public class DocumentsPagerAdapter extends FragmentPagerAdapter {
        public DocumentsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // page count
        @Override
        public int getCount() {
            return 2;
        }

        // page title
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0: {
                    return getString(R.string.gvin_product);
                }
                case 1: {
                    return getString(R.string.krushilink);
                }
            }
            return null;
        }

        // page fragment
        @Override
        public Fragment getItem(int position) {
            // The fragment gets a 1-based index (the first tab gets 1) and the tab title; a
            // position past 1 would make getPageTitle return null and toString throw, so getCount
            // and the switch in getPageTitle must change together.
            return PriceListFragment.newInstance(position + 1, getPageTitle(position).toString());
        }
    }
}
