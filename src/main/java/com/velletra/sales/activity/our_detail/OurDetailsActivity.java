/*
 * Shows two tabs of document lists under a toolbar with an up button. A FragmentPagerAdapter
 * supplies the pages, and the TabLayout takes its tab titles from the adapter's page titles. Each
 * page is a DocumentListFragment given a 1-based index and that title.
 */
package com.velletra.sales.activity.our_detail;


import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velletra.sales.R;

import base.BaseActivity;

import app.databinding.DocumentsBinding;

import app.document.DocumentListFragment;

public class OurDetailsActivity extends BaseActivity {

    DocumentsBinding binding;

    private DetailsPagerAdapter pagerAdapter;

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
        binding.toolbar.setTitle(R.string.lbl_our_detail);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pagerAdapter = new DetailsPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // The off-screen limit equals the page count, so both pages stay loaded while the user
        // switches tabs.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    public class DetailsPagerAdapter extends FragmentPagerAdapter {
        public DetailsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count is fixed at two, so getPageTitle and getItem are only asked about
            // positions 0 and 1.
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
                    // The null title here is never reached while the count is two; getItem calls
                    // toString on the title, so a larger count would need a title here too.
                    return null;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Page positions are shifted to 1-based values: position 0 gives 1 with the
            // gvin_product title, and position 1 gives 2 with the krushilink title.
            return DocumentListFragment.newInstance(position + 1, getPageTitle(position).toString());
        }
    }
}
