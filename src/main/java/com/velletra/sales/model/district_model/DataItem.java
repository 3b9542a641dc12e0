/*
 * Holds one district's id and name as read from JSON, with getters only, and an absent id reads 0.
 */
package com.velletra.sales.model.district_model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One district.
 */
public class DataItem {

    @JsonProperty("id")
    private int id;

    @JsonProperty("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
