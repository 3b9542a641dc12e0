package com.velletra.sales.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import s1.AnyGetter;
import s1.AnySetter;
import s1.Extra;
import s1.Include;
import s1.Property;
import s1.PropertyOrder;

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


@Include(Include.Mode.NON_NULL)
@PropertyOrder({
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

    // Every field except isSelected and selectedChildPos carries a key, and each getter and setter
    // repeats its field's key, so a key change must be made in all three places. No
    // serialVersionUID is declared, so Java computes one from the class shape, and it changes
    // whenever fields or methods change.
    @Property("id")
    private Integer id;

    @Property("type")
    private String type;

    @Property("name")
    private String name;

    @Property("cname")
    private String cname;

    @Property("description")
    private String description;

    // price is an Integer, while dealerPrice and quantity are Strings, so arithmetic across them
    // needs parsing first.
    @Property("price")
    private Integer price;

    @Property("dealer_price")
    private String dealerPrice;

    @Property("quantity")
    private String quantity;

    // The three lists start as null, not empty, so readers must check for null before iterating.
    @Property("suggests")
    private List<Suggest> suggests = null;

    @Property("child_products")
    private List<ChildProduct> childProducts = null;

    @Property("cart_count")
    private Integer cartCount;

    @Property("is_cart_item")
    private Boolean isCartItem;

    @Property("is_available")
    private Boolean isAvailable;

    @Property("images")
    private List<Image> images = null;

    // These two fields carry no key annotation, unlike the rest. Neither is transient, so Java
    // serialization of this class still writes them.
    private boolean isSelected = false;
    // Defaults to 0. The setter stores any int as given, including negatives or values past the
    // end of childProducts.
    private int selectedChildPos = 0;

    // Built at construction, so setAdditionalProperty never meets a null map. Values may be any
    // Object, and Java serialization of a ProductModel throws NotSerializableException if one of
    // them is not Serializable.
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

    @Property("type")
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

    @Property("type")
    public void setType(String type) {
        this.type = type;
    }

    @Property("name")
    public String getName() {
        return name;
    }

    @Property("name")
    public void setName(String name) {
        this.name = name;
    }

    @Property("cname")
    public String getCname() {
        return cname;
    }

    @Property("cname")
    public void setCname(String cname) {
        this.cname = cname;
    }

    @Property("description")
    public String getDescription() {
        return description;
    }

    @Property("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @Property("price")
    public Integer getPrice() {
        return price;
    }

    @Property("price")
    public void setPrice(Integer price) {
        this.price = price;
    }

    @Property("dealer_price")
    public String getDealerPrice() {
        return dealerPrice;
    }

    @Property("dealer_price")
    public void setDealerPrice(String dealerPrice) {
        this.dealerPrice = dealerPrice;
    }

    @Property("quantity")
    public String getQuantity() {
        return quantity;
    }

    @Property("quantity")
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    @Property("suggests")
    public List<Suggest> getSuggests() {
        return suggests;
    }

    @Property("suggests")
    public void setSuggests(List<Suggest> suggests) {
        this.suggests = suggests;
    }

    @Property("child_products")
    public List<ChildProduct> getChildProducts() {
        return childProducts;
    }

    @Property("child_products")
    public void setChildProducts(List<ChildProduct> childProducts) {
        this.childProducts = childProducts;
    }

    @Property("cart_count")
    public Integer getCartCount() {
        return cartCount;
    }

    @Property("cart_count")
    public void setCartCount(Integer cartCount) {
        this.cartCount = cartCount;
    }

    @Property("is_cart_item")
    public Boolean getIsCartItem() {
        return isCartItem;
    }

    @Property("is_cart_item")
    public void setIsCartItem(Boolean isCartItem) {
        this.isCartItem = isCartItem;
    }

    @Property("is_available")
    public Boolean getIsAvailable() {
        return isAvailable;
    }

    @Property("is_available")
    public void setIsAvailable(Boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    @Property("images")
    public List<Image> getImages() {
        return images;
    }

    @Property("images")
    public void setImages(List<Image> images) {
        this.images = images;
    }

    // Returns the live map, not a copy, so changes made through it change this object.
    @AnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A repeated name replaces the earlier value, as HashMap.put does.
    @AnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
