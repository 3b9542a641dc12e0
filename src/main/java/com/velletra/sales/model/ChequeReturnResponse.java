/*
 * Read-only record of one returned cheque; the getters expose the snake_case fields under
 * camel-case names.
 */
package com.velletra.sales.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A dealer's cheque that the bank returned.
 */
public class ChequeReturnResponse {

    @JsonProperty("cheque_number")
    private String cheque_number;

    /**
     * The date and amount stay strings as served; nothing here parses them.
     */
    @JsonProperty("cheque_date")
    private String cheque_date;

    @JsonProperty("amount")
    private String amount;

    @JsonProperty("note")
    private String note;

    public String getChequeNumber() {
        return cheque_number;
    }

    public String getChequeDate() {
        return cheque_date;
    }

    public String getAmount() {
        return amount;
    }

    public String getNote() {
        return note;
    }
}
