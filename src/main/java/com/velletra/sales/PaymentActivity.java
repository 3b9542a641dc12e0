/*
 * Payments screen that shows a single PaymentFragment below a custom toolbar instead of tabs.
 */
package com.velletra.sales;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import sales.fragment.PaymentFragment;

public class PaymentActivity extends PaymentActivity1 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate already inflates its tabbed layout; the setContentView call below
        // replaces it, so only frame_container is shown.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history_activty);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView mTitle = (TextView) findViewById(R.id.toolbar_title);
        mTitle.setText(getString(R.string.payments));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The fragment is added each time onCreate runs, placing it into the frame_container of
        // the layout set above.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_container,new PaymentFragment()).commit();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
