package com.velletra.sales.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import s1.AnyGetter;
import s1.AnySetter;
import s1.Extra;
import s1.Include;
import s1.Property;
import s1.PropertyOrder;

/**
 * Serializable because ProductModel holds a list of these. A non-Serializable element in a
 * non-empty suggests list would make serializing a ProductModel throw NotSerializableException.
 */
@Include(Include.Mode.NON_NULL)
@PropertyOrder({
        "id",
        "min_quantity",
        "max_quantity",
        "suggested_quantity"
})

public class Suggest implements Serializable {

    @Property("id")
    private Integer id;

    // The three quantities are Strings, so comparing min, max and suggested needs parsing. Nothing
    // here checks that min is not above max.
    @Property("min_quantity")
    private String minQuantity;

    @Property("max_quantity")
    private String maxQuantity;

    @Property("suggested_quantity")
    private String suggestedQuantity;

    @Extra
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Property("id")
    public Integer getId() {
        return id;
    }

    @Property("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @Property("min_quantity")
    public String getMinQuantity() {
        return minQuantity;
    }

    @Property("min_quantity")
    public void setMinQuantity(String minQuantity) {
        this.minQuantity = minQuantity;
    }

    @Property("max_quantity")
    public String getMaxQuantity() {
        return maxQuantity;
    }

    @Property("max_quantity")
    public void setMaxQuantity(String maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    @Property("suggested_quantity")
    public String getSuggestedQuantity() {
        return suggestedQuantity;
    }

    @Property("suggested_quantity")
    public void setSuggestedQuantity(String suggestedQuantity) {
        this.suggestedQuantity = suggestedQuantity;
    }

    // Returns the live map, not a copy.
    @AnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @AnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
