/*
 * Single-method callback interface that is handed the selected Dealer.
 */
package com.velletra.sales.widget;

import com.velletra.sales.model.Dealer;

public interface DealerSelectListener {
    void onDealerSelected(Dealer dealer);
}
