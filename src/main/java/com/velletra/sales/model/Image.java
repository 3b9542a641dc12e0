/*
 * Maps an image's id and server path; Serializable so it can be serialized inside MagazineModel's
 * image list.
 */
package com.velletra.sales.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A picture the server serves, by its path.
 */
public class Image implements Serializable {

    @JsonProperty("id")
    private int id;

    @JsonProperty("path")
    private String path;

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
