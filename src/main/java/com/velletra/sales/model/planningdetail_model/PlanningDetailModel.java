package com.velletra.sales.model.planningdetail_model;


import com.velletra.sales.model.BaseResponse;

/**
 * The reply of getPlanningDetail: one plan with its product rows.
 */
public class PlanningDetailModel extends BaseResponse<Data> {
}
