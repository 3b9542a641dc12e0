/*
 * Holds one product group as read from JSON, with getters only.
 */
package com.velletra.sales.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A group of products a dealer can order from; is_gfda marks the fertiliser group that is ordered
 * through the GFDA form.
 */
public class SubCategoryModel implements Serializable {

    /**
     * The id is text here, not an int as in the other models.
     */
    @JsonProperty("id")
    private String id;

    @JsonProperty("name")
    private String name;

    /**
     * Read as an int flag, and an absent is_gfda reads 0.
     */
    @JsonProperty("is_gfda")
    private int isGfda;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIsGfda() {
        return isGfda;
    }
}
