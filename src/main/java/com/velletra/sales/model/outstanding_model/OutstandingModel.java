package com.velletra.sales.model.outstanding_model;


import com.velletra.sales.model.BaseResponse;

/**
 * The reply of the outstanding calls: the address of the statement PDF.
 */
public class OutstandingModel extends BaseResponse<String> {
}
