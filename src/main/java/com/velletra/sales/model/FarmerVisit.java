/*
 * Maps one visit row; the date stays a string and item_demo an int, as served.
 */
package com.velletra.sales.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A farmer visit (field visit) as the visit list shows it.
 */
public class FarmerVisit {

    @JsonProperty("farmer_name")
    private String farmer_name;

    @JsonProperty("follow_date")
    private String follow_date;

    /**
     * A primitive, so a missing key reads as 0.
     */
    @JsonProperty("item_demo")
    private int item_demo;

    public String getFarmerName() {
        return farmer_name;
    }

    public String getFollowDate() {
        return follow_date;
    }

    public int getItemDemo() {
        return item_demo;
    }
}
