/*
 * Holds one product line of an order as read from JSON, getters only, and it is Serializable so
 * that an OrderModel holding it can be serialized.
 */
package com.velletra.sales.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One product line of a placed order.
 */
public class Product implements Serializable {

    @JsonProperty("image")
    private String image;

    @JsonProperty("title")
    private String title;

    @JsonProperty("description")
    private String description;

    /**
     * Quantity is the received text, returned by getQuanity, while price is parsed to a double.
     */
    @JsonProperty("quantity")
    private String quantity;

    @JsonProperty("price")
    private double price;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getQuanity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }
}
