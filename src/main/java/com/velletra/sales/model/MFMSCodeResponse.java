/*
 * Wraps the one string under the dealer key.
 */
package com.velletra.sales.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A dealer's MFMS code, as the GFDA order form shows it.
 */
public class MFMSCodeResponse {

    @JsonProperty("dealer")
    private String dealer;

    public String getDealer() {
        return dealer;
    }
}
