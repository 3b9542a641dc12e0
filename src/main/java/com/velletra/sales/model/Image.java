package com.velletra.sales.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A picture of a product or a magazine: the address it is loaded from.
 */
public class Image implements Serializable {

    @JsonProperty("path")
    private String path;

    public String getPath() {
        return path;
    }
}
