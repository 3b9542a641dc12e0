package com.velletra.sales.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A dealer (party) that orders, pays and is visited.
 */
public class Dealer implements Serializable {

    @JsonProperty("id")
    private int id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("is_visit")
    private int is_visit;

    @JsonProperty("transport")
    private String transport;

    @JsonProperty("due_amount")
    private DueAmount due_amount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIsVisit() {
        return is_visit;
    }

    public String getTransport() {
        return transport;
    }

    public DueAmount getDueAmount() {
        return due_amount;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * What the dealer owes to each of the two companies.
     */
    public static class DueAmount implements Serializable {

        @JsonProperty("krushi_due")
        private String krushi_due;

        @JsonProperty("gvin_due")
        private String gvin_due;

        public String getKrushiDue() {
            return krushi_due;
        }

        public String getGvinDue() {
            return gvin_due;
        }
    }
}
