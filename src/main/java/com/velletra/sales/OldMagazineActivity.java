/*
 * Hosts OldMagazineFragment in the container view, under a toolbar with a fixed title and an up
 * arrow that acts like Back.
 */
package com.velletra.sales;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import sales.fragment.OldMagazineFragment;

public class OldMagazineActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_magazine);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);


        TextView tvTitle = findViewById(R.id.toolbar_title);
        tvTitle.setText(R.string.old_magazine);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The fragment is committed without being added to the back stack, so Back closes the
        // activity instead of removing the fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.container, new OldMagazineFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other menu items, and this one afterwards, still reach the superclass's handling.
        if (item.getItemId()==android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
