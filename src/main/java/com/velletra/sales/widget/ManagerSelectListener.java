/*
 * Single-method callback that ManagerSelectDialog calls with the tapped ManagerItem after it
 * dismisses.
 */
package com.velletra.sales.widget;

import com.velletra.sales.model.manager_list_model.ManagerItem;

public interface ManagerSelectListener {
    void onManagerSelected(ManagerItem manager);
}
