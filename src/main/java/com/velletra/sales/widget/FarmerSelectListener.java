/*
 * Single-method callback interface that is handed the selected FarmerModel.
 */
package com.velletra.sales.widget;

import com.velletra.sales.model.FarmerModel;

public interface FarmerSelectListener {
    void onFarmerSelected(FarmerModel farmerModel);
}
