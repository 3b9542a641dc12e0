package com.velletra.sales.model.district_model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The district list, with the reply's status fields beside it.
 */
public class DistrictModel {

    @JsonProperty("status")
    private String status;

    @JsonProperty("status_code")
    private int status_code;

    @JsonProperty("message")
    private String message;

    @JsonProperty("data")
    private List<DataItem> data;

    public String getStatus() {
        return status;
    }

    public int getStatusCode() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataItem> getData() {
        return data;
    }
}
