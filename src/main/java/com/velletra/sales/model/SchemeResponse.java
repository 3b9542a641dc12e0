/*
 * Holds one scheme's id and image text as read from JSON, with getters only, and an absent id
 * reads 0.
 */
package com.velletra.sales.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One scheme of the scheme list: its picture.
 */
public class SchemeResponse {

    @JsonProperty("id")
    private int id;

    @JsonProperty("image")
    private String image;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
