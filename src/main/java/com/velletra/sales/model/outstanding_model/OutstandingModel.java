package com.velletra.sales.model.outstanding_model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The reply of getOutstandingPdf: data is the address of the statement's PDF.
 */
public class OutstandingModel {

    @JsonProperty("status")
    private String status;

    @JsonProperty("status_code")
    private int status_code;

    @JsonProperty("message")
    private String message;

    @JsonProperty("data")
    private String data;

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
