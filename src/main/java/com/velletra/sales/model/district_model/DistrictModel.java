package com.velletra.sales.model.district_model;

import java.util.List;

import com.velletra.sales.model.BaseResponse;

/**
 * The reply of getDistricts: the districts in the envelope of every reply.
 */
public class DistrictModel extends BaseResponse<List<DataItem>> {
}
