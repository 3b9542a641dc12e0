package com.velletra.sales.model.planning_product_model;

import java.util.List;

import com.velletra.sales.model.BaseResponse;

/**
 * The reply of getPlanningProducts: the products a plan can name.
 */
public class PlanningProductModel extends BaseResponse<List<DataItem>> {
}
