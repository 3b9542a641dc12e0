/*
 * Dialog callback for the receipt screen: retry does nothing, and both positive and negative
 * buttons close the receipt screen it was built with.
 */
package com.velletra.sales.activity.payment;

import callback.RetryCallback;

class ReceiptViewerCallback implements RetryCallback {

    final ReceiptViewerActivity activity;

    ReceiptViewerCallback(final ReceiptViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onPositiveClick() {
        activity.finish();
    }

    @Override
    public void onNegativeClick() {
        activity.finish();
    }
}
