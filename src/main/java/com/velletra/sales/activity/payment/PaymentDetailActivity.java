/*
 * Shows the payment detail layout and reads the PaymentHistory object passed in the launching
 * intent under the "payment_detail" key.
 */
package com.velletra.sales.activity.payment;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velletra.sales.R;
import com.velletra.sales.model.PaymentHistory;

public class PaymentDetailActivity extends AppCompatActivity {

    PaymentHistory payment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        readPaymentDetail();

    }

    private void readPaymentDetail() {
        Intent intent = getIntent();
        // The extra is cast to PaymentHistory; if the intent does not carry it, the field is null.
        payment = (PaymentHistory) intent.getSerializableExtra("payment_detail");
    }
}
