package com.velletra.sales.model.planning_product_model;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The products a sales plan can hold for one company (getPlanningProducts).
 */
public class PlanningProductModel {

    @JsonProperty("status")
    private String status;

    @JsonProperty("status_code")
    private int statusCode;

    @JsonProperty("message")
    private String message;

    @JsonProperty("data")
    private List<DataItem> data;

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public List<DataItem> getData() {
        return data;
    }
}
