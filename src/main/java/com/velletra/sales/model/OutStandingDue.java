/*
 * Wraps the amount object of the due reply, and only the nested DueAmount implements Serializable,
 * not the wrapper.
 */
package com.velletra.sales.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A dealer's outstanding due, one figure per company.
 */
public class OutStandingDue {

    /**
     * Null if the reply has no amount object.
     */
    @JsonProperty("amount")
    private DueAmount amount;

    public DueAmount getAmount() {
        return amount;
    }

    /**
     * The due of the first company (gvin_due) and of the second (krushi_due); also a dealer's
     * due_amount.
     */
    public static class DueAmount implements Serializable {

        /**
         * Both dues are kept as the text received, not parsed, and the getters give the snake-case
         * fields camel-case names.
         */
        @JsonProperty("gvin_due")
        private String gvin_due;

        @JsonProperty("krushi_due")
        private String krushi_due;

        public String getGvinDue() {
            return gvin_due;
        }

        public String getKrushiDue() {
            return krushi_due;
        }
    }
}
