/*
 * Holds one product record that Jackson reads from and writes to JSON, mapping snake_case keys
 * such as dealer_price and child_products onto camelCase fields. Nested suggests, child products
 * and images bind to their own model types. Keys not declared here go to a side map that is
 * written back, so a read followed by a write keeps them. Two fields with no JSON annotation,
 * isSelected and selectedChildPos, carry selection state beside the declared keys.
 */
package com.velletra.sales.model;


import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * <h>ProductModel</h>
 * Model class for Product details
 * <p>
 * <h4>
 * 1. getId(): return, int
 * 2. getType(): return, string
 * 3. getName(): return, string
 * 4. getCname(): return, string
 * 5. getDescription(): return, string
 * 6. getPrice(): return, int
 * 7. getDealerPrice(): return, string
 * 8. getQuantity(): return, string
 * 9. getSuggests(): return, List  (Suggest)
 * 10.getChildProducts(): return, List (ChildProducts)
 * 11.getCartCount(): return, int
 * 12.getIsCartItem(): return, Boolean
 * 13.getIsAvailable(): return, Boolean
 * 14.getImages(): return, List (Images)
 * </h4>
 * <p>
 * methods to set these both as well as additional properties
 */


@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "type",
        "name",
        "cname",
        "description",
        "price",
        "dealer_price",
        "quantity",
        "suggests",
        "child_products",
        "cart_count",
        "is_cart_item",
        "is_available",
        "images"
})


public class ProductModel implements Serializable {

    // Integer rather than int, so a missing id stays null and the class-level NON_NULL rule leaves
    // it out of output instead of writing 0.
    @JsonProperty("id")
    private Integer id;

    @JsonProperty("type")
    private String type;

    @JsonProperty("name")
    private String name;

    @JsonProperty("cname")
    private String cname;

    @JsonProperty("description")
    private String description;

    // price is an Integer while dealer_price and quantity are strings; nothing here converts
    // between them, so callers must parse the strings before any arithmetic.
    @JsonProperty("price")
    private Integer price;

    @JsonProperty("dealer_price")
    private String dealerPrice;

    @JsonProperty("quantity")
    private String quantity;

    // Lists start null, not empty, so an absent key gives no list and nothing is written back; an
    // empty JSON array still yields an empty list and is serialized, since NON_NULL drops only
    // nulls.
    @JsonProperty("suggests")
    private List<Suggest> suggests = null;

    @JsonProperty("child_products")
    private List<ChildProduct> childProducts = null;

    @JsonProperty("cart_count")
    private Integer cartCount;

    // Boolean wrappers keep three states: true, false, and null when the key was absent.
    @JsonProperty("is_cart_item")
    private Boolean isCartItem;

    @JsonProperty("is_available")
    private Boolean isAvailable;

    @JsonProperty("images")
    private List<Image> images = null;

    // Primitives are never null, so NON_NULL never drops them; under Jackson's default detection
    // the public accessors below expose them as selected and selectedChildPos in output and accept
    // those keys on input.
    private boolean isSelected = false;
    // Defaults to 0; the setter takes any int with no bounds check against childProducts, so
    // readers must check the index before using it.
    private int selectedChildPos = 0;

    // Filled only through the any-setter; a HashMap keeps no key order, so extra keys are written
    // in no set order, and for Java serialization its values must be serializable too.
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

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getSelectedChildPos() {
        return selectedChildPos;
    }
    public void setSelectedChildPos(int selectedChildPos) {
        this.selectedChildPos = selectedChildPos;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("cname")
    public String getCname() {
        return cname;
    }

    @JsonProperty("cname")
    public void setCname(String cname) {
        this.cname = cname;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("price")
    public Integer getPrice() {
        return price;
    }

    @JsonProperty("price")
    public void setPrice(Integer price) {
        this.price = price;
    }

    @JsonProperty("dealer_price")
    public String getDealerPrice() {
        return dealerPrice;
    }

    @JsonProperty("dealer_price")
    public void setDealerPrice(String dealerPrice) {
        this.dealerPrice = dealerPrice;
    }

    @JsonProperty("quantity")
    public String getQuantity() {
        return quantity;
    }

    @JsonProperty("quantity")
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    @JsonProperty("suggests")
    public List<Suggest> getSuggests() {
        return suggests;
    }

    @JsonProperty("suggests")
    public void setSuggests(List<Suggest> suggests) {
        this.suggests = suggests;
    }

    @JsonProperty("child_products")
    public List<ChildProduct> getChildProducts() {
        return childProducts;
    }

    @JsonProperty("child_products")
    public void setChildProducts(List<ChildProduct> childProducts) {
        this.childProducts = childProducts;
    }

    @JsonProperty("cart_count")
    public Integer getCartCount() {
        return cartCount;
    }

    @JsonProperty("cart_count")
    public void setCartCount(Integer cartCount) {
        this.cartCount = cartCount;
    }

    @JsonProperty("is_cart_item")
    public Boolean getIsCartItem() {
        return isCartItem;
    }

    @JsonProperty("is_cart_item")
    public void setIsCartItem(Boolean isCartItem) {
        this.isCartItem = isCartItem;
    }

    @JsonProperty("is_available")
    public Boolean getIsAvailable() {
        return isAvailable;
    }

    @JsonProperty("is_available")
    public void setIsAvailable(Boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    @JsonProperty("images")
    public List<Image> getImages() {
        return images;
    }

    @JsonProperty("images")
    public void setImages(List<Image> images) {
        this.images = images;
    }

    // Returns the live map, not a copy, so callers that change it alter what the next
    // serialization writes.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for each key not mapped above; a repeated key overwrites the earlier
    // value. For example {"id":3,"color":"red"} sets id to 3 and stores color → red here.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
