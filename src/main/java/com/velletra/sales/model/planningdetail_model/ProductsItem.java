/*
 * Holds one product row of a plan as read from JSON, getters only.
 */
package com.velletra.sales.model.planningdetail_model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One product row of a plan: the planned quantity, what was achieved (calculation) and the
 * percentage of the plan that this is.
 */
public class ProductsItem {

    @JsonProperty("name")
    private String name;

    @JsonProperty("quantity")
    private int quantity;

    /**
     * Both figures are ints, and each is 0 when absent.
     */
    @JsonProperty("calculation")
    private int calculation;

    /**
     * Text as the server sends it, and nothing here computes it from quantity and calculation.
     */
    @JsonProperty("percentage")
    private String percentage;

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getCalculation() {
        return calculation;
    }

    public String getPercentage() {
        return percentage;
    }
}
