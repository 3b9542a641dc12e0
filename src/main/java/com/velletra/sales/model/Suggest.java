/*
 * Holds one suggestion entry, as found in a product's suggests list: an id plus minimum, maximum
 * and suggested quantities, bound to JSON by Jackson.
 */
package com.velletra.sales.model;


import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "min_quantity",
        "max_quantity",
        "suggested_quantity"
})

public class Suggest implements Serializable {

    @JsonProperty("id")
    private Integer id;

    // All three quantities are strings stored as sent; nothing here parses them or checks that
    // min_quantity is at most max_quantity, or that the suggestion lies between them, so callers
    // must parse and compare.
    @JsonProperty("min_quantity")
    private String minQuantity;

    @JsonProperty("max_quantity")
    private String maxQuantity;

    @JsonProperty("suggested_quantity")
    private String suggestedQuantity;

    // Extra keys land here and are written back; because the class is Serializable, values put
    // here must be serializable for Java serialization of an instance to succeed.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @JsonProperty("min_quantity")
    public String getMinQuantity() {
        return minQuantity;
    }

    @JsonProperty("min_quantity")
    public void setMinQuantity(String minQuantity) {
        this.minQuantity = minQuantity;
    }

    @JsonProperty("max_quantity")
    public String getMaxQuantity() {
        return maxQuantity;
    }

    @JsonProperty("max_quantity")
    public void setMaxQuantity(String maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    @JsonProperty("suggested_quantity")
    public String getSuggestedQuantity() {
        return suggestedQuantity;
    }

    @JsonProperty("suggested_quantity")
    public void setSuggestedQuantity(String suggestedQuantity) {
        this.suggestedQuantity = suggestedQuantity;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A repeated key keeps the last value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
