/*
 * Maps one unit of a product. It is Serializable so instances can travel in an Intent or Bundle,
 * and only cartCount can change after parsing.
 */
package com.velletra.sales.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * One unit (pack size) of a product of type "multiple": its own price, cart count and quantity
 * suggestions.
 */
public class ChildProduct implements Serializable {

    @JsonProperty("id")
    private int id;

    @JsonProperty("option_value_title")
    private String optionValueTitle;

    /**
     * Whole-number prices, unlike the string price in Cart.
     */
    @JsonProperty("dealer_price")
    private int dealerPrice;

    @JsonProperty("mrp")
    private int mrp;

    /**
     * A boxed Integer, so a reply without cart_count leaves null rather than 0, and unboxing that
     * null throws.
     */
    @JsonProperty("cart_count")
    private Integer cartCount;

    @JsonProperty("suggests")
    private List<Suggest> suggests;

    public int getId() {
        return id;
    }

    public String getOptionValueTitle() {
        return optionValueTitle;
    }

    public int getDealerPrice() {
        return dealerPrice;
    }

    public int getMrp() {
        return mrp;
    }

    public Integer getCartCount() {
        return cartCount;
    }

    public void setCartCount(Integer cartCount) {
        this.cartCount = cartCount;
    }

    public List<Suggest> getSuggests() {
        return suggests;
    }
}
