/*
 * Maps a dealer and is Serializable so it can pass between screens in extras. toString returns
 * only the name, so adapters that print items show the dealer's name.
 */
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

    /**
     * An integer flag as served; nothing here turns it into a boolean.
     */
    @JsonProperty("is_visit")
    private int is_visit;

    @JsonProperty("transport")
    private String transport;

    /**
     * A nested value; serializing a Dealer serializes it too.
     */
    @JsonProperty("due_amount")
    private OutStandingDue.DueAmount due_amount;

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

    public OutStandingDue.DueAmount getDueAmount() {
        return due_amount;
    }

    @Override
    public String toString() {
        return name;
    }
}
