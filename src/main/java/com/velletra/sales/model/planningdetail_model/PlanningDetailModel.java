package com.velletra.sales.model.planningdetail_model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One plan with its product rows (getPlanningDetail).
 */
public class PlanningDetailModel {

    @JsonProperty("status")
    private String status;

    @JsonProperty("status_code")
    private int statusCode;

    @JsonProperty("message")
    private String message;

    @JsonProperty("data")
    private Data data;

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }
}
