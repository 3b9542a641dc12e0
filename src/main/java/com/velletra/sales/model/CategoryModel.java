/*
 * Read-only mapping of a category's name and its sub-category list.
 */
package com.velletra.sales.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A category of products and the sub-categories under it.
 */
public class CategoryModel {

    @JsonProperty("name")
    private String name;

    /**
     * Left null when the reply omits the key, so code iterating it must allow for that.
     */
    @JsonProperty("sub_categories")
    private List<SubCategoryModel> subCategories;

    public String getName() {
        return name;
    }

    public List<SubCategoryModel> getSubCategories() {
        return subCategories;
    }
}
