/*
 * Maps the reply fields every call shares, with the call's own payload typed by T. Keys such as
 * payment_id, pdf_url and total are filled only when a reply sends them. All fields are read-only
 * after parsing.
 */
package com.velletra.sales.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The envelope of every server reply: status ("success" or "fail"), status_code (101 when the
 * session token is no longer known), message and the data of the call.
 */
public class BaseResponse<T> {

    @JsonProperty("status")
    private String status;

    /**
     * A primitive, so a reply without status_code reads as 0 rather than null.
     */
    @JsonProperty("status_code")
    private int status_code;

    @JsonProperty("message")
    private String message;

    /**
     * T comes from the call's declared type; a raw BaseResponse, as in HomeActivity, leaves data
     * untyped.
     */
    @JsonProperty("data")
    private T data;

    @JsonProperty("version")
    private String version;

    @JsonProperty("payment_id")
    private int payment_id;

    @JsonProperty("pdf_url")
    private String pdf_url;

    @JsonProperty("total")
    private int total;

    public String getStatus() {
        return status;
    }

    public int getStatus_code() {
        return status_code;
    }

    /**
     * Returns the same field as getStatus_code under a camel-case name.
     */
    public int getStatusCode() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public String getVersion() {
        return version;
    }

    public int getPayment_id() {
        return payment_id;
    }

    public String getPdf_url() {
        return pdf_url;
    }

    public int getTotal() {
        return total;
    }
}
