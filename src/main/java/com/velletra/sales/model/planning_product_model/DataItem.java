/*
 * Holds one plannable product as read from JSON. Quantity is its only settable field, so a screen
 * can write the user's figure into the same row it shows.
 */
package com.velletra.sales.model.planning_product_model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One product row of a sales plan; quantity is what the user plans for it.
 */
public class DataItem {

    @JsonProperty("id")
    private int id;

    /**
     * A second id kept beside id, and both are read-only.
     */
    @JsonProperty("child_product_id")
    private int childProductId;

    @JsonProperty("name")
    private String name;

    @JsonProperty("quantity")
    private int quantity;

    public int getId() {
        return id;
    }

    public int getChildProductId() {
        return childProductId;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
