/*
 * Holds one cart line as parsed from JSON. Only cartCount and childProducts have setters, so a
 * screen can change the count or chosen unit in place while the rest stays as served.
 */
package com.velletra.sales.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One line of the cart: the product, its count and, for a product of type "multiple", the unit
 * chosen.
 */
public class Cart {

    /**
     * id and productId come from separate keys and need not be equal.
     */
    @JsonProperty("id")
    private int id;

    @JsonProperty("product_id")
    private int productId;

    @JsonProperty("name")
    private String name;

    @JsonProperty("description")
    private String description;

    @JsonProperty("type")
    private String type;

    @JsonProperty("path")
    private String path;

    /**
     * Kept as the served string, unlike ChildProduct, whose prices are ints.
     */
    @JsonProperty("price")
    private String price;

    /**
     * A primitive, so a missing key reads as 0.
     */
    @JsonProperty("cart_count")
    private int cartCount;

    /**
     * Holds a single unit, not a list, despite the plural key.
     */
    @JsonProperty("child_products")
    private ChildProduct childProducts;

    /**
     * Left null when the reply omits the key.
     */
    @JsonProperty("suggests")
    private List<Suggest> suggests;

    public int getId() {
        return id;
    }

    public int getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getPrice() {
        return price;
    }

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public ChildProduct getChildProducts() {
        return childProducts;
    }

    public void setChildProducts(ChildProduct childProducts) {
        this.childProducts = childProducts;
    }

    public List<Suggest> getSuggests() {
        return suggests;
    }
}
