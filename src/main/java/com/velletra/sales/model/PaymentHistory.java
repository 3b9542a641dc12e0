/*
 * Holds one payment record as read from JSON, with Jackson filling the private fields by their
 * @JsonProperty names and only getters offered.
 */
package com.velletra.sales.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A recorded payment. status: -1 deleted, 0 cancelled, 1 complete, 2 pending, other rejected;
 * mode: 1 NEFT, 2 cheque, 3 cash.
 */
public class PaymentHistory implements Serializable {

    @JsonProperty("id")
    private int id;

    @JsonProperty("dealer_name")
    private String dealer_name;

    @JsonProperty("so_name")
    private String so_name;

    /**
     * Parsed to a double, while slip_number and payment_receipt stay text.
     */
    @JsonProperty("amount")
    private double amount;

    @JsonProperty("date")
    private String date;

    @JsonProperty("note")
    private String note;

    /**
     * Integer rather than int, so a payment with no mode stays null, and assigning getMode() to an
     * int then throws NullPointerException.
     */
    @JsonProperty("mode")
    private Integer mode;

    /**
     * An absent status reads as 0, the cancelled code.
     */
    @JsonProperty("status")
    private int status;

    @JsonProperty("slip_number")
    private String slip_number;

    @JsonProperty("payment_receipt")
    private String payment_receipt;

    public int getId() {
        return id;
    }

    public String getDealerName() {
        return dealer_name;
    }

    public String getSo_name() {
        return so_name;
    }

    public double getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getNote() {
        return note;
    }

    public Integer getMode() {
        return mode;
    }

    public int getStatus() {
        return status;
    }

    public String getSlipNumber() {
        return slip_number;
    }

    public String getPayment_receipt() {
        return payment_receipt;
    }
}
