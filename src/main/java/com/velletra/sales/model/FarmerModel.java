/*
 * Maps a farmer's id and split name; Serializable so it can be passed in extras.
 */
package com.velletra.sales.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A farmer a magazine can be ordered for.
 */
public class FarmerModel implements Serializable {

    @JsonProperty("id")
    private int id;

    /**
     * First and last name stay separate; joining them is left to the caller.
     */
    @JsonProperty("firstname")
    private String firstname;

    @JsonProperty("lastname")
    private String lastname;

    public int getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }
}
