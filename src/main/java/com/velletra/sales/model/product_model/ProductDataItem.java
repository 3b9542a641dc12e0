/*
 * Represents one product in a product listing as Jackson maps it from JSON, with nested images,
 * suggests and child_products, whose ChildProductsItem entries carry per-option prices. Unlike the
 * child entries, price, dealer_price and quantity are held as Object, so the JSON may send them as
 * numbers, text or null and callers decide how to read them. The class adds no logic: getters and
 * setters pass fields straight through, and toString prints every field, nested lists included.
 */
package com.velletra.sales.model.product_model;


import java.util.List;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ProductDataItem{

	@JsonProperty("cart_count")
	private int cartCount;

	@JsonProperty("images")
	private List<ImagesItem> images;

	/**
	 * Jackson fills an Object field with the natural Java type of the JSON value, such as Integer,
	 * Double, String, a Map, a List or null.
	 */
	@JsonProperty("quantity")
	private Object quantity;

	@JsonProperty("cname")
	private String cname;

	@JsonProperty("description")
	private String description;

	/**
	 * Held as Object here while ChildProductsItem uses int for the same key, so code copying
	 * values between the two must convert.
	 */
	@JsonProperty("dealer_price")
	private Object dealerPrice;

	@JsonProperty("type")
	private String type;

	@JsonProperty("is_available")
	private boolean isAvailable;

	@JsonProperty("suggests")
	private List<SuggestsItem> suggests;

	@JsonProperty("price")
	private Object price;

	@JsonProperty("name")
	private String name;

	@JsonProperty("is_cart_item")
	private boolean isCartItem;

	@JsonProperty("id")
	private int id;

	/**
	 * Each child carries its own prices and cart flags; nothing in this class derives the parent's
	 * values from its children.
	 */
	@JsonProperty("child_products")
	private List<ChildProductsItem> childProducts;

	@JsonProperty("total")
	private int total;

	public int getCartCount(){
		return cartCount;
	}

	public List<ImagesItem> getImages(){
		return images;
	}

	public Object getQuantity(){
		return quantity;
	}

	public String getCname(){
		return cname;
	}

	public String getDescription(){
		return description;
	}

	public Object getDealerPrice(){
		return dealerPrice;
	}

	public String getType(){
		return type;
	}

	public boolean isIsAvailable(){
		return isAvailable;
	}

	public List<SuggestsItem> getSuggests(){
		return suggests;
	}

	public Object getPrice(){
		return price;
	}

	public String getName(){
		return name;
	}

	public boolean isIsCartItem(){
		return isCartItem;
	}

	public int getId(){
		return id;
	}

	public List<ChildProductsItem> getChildProducts(){
		return childProducts;
	}

	public int getTotal(){
		return total;
	}

	public void setCartCount(int cartCount){
		this.cartCount = cartCount;
	}

	public void setImages(List<ImagesItem> images){
		this.images = images;
	}

	public void setQuantity(Object quantity){
		this.quantity = quantity;
	}

	public void setCname(String cname){
		this.cname = cname;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public void setDealerPrice(Object dealerPrice){
		this.dealerPrice = dealerPrice;
	}

	public void setType(String type){
		this.type = type;
	}

	public void setIsAvailable(boolean isAvailable){
		this.isAvailable = isAvailable;
	}

	public void setSuggests(List<SuggestsItem> suggests){
		this.suggests = suggests;
	}

	public void setPrice(Object price){
		this.price = price;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setIsCartItem(boolean isCartItem){
		this.isCartItem = isCartItem;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setChildProducts(List<ChildProductsItem> childProducts){
		this.childProducts = childProducts;
	}

	public void setTotal(int total){
		this.total = total;
	}

	/**
	 * Calls toString on every nested list, so the output grows with the number of images, suggests
	 * and children.
	 */
	@Override
 	public String toString(){
		return 
			"ProductDataItem{" + 
			"cart_count = '" + cartCount + '\'' + 
			",images = '" + images + '\'' + 
			",quantity = '" + quantity + '\'' + 
			",cname = '" + cname + '\'' + 
			",description = '" + description + '\'' + 
			",dealer_price = '" + dealerPrice + '\'' + 
			",type = '" + type + '\'' + 
			",is_available = '" + isAvailable + '\'' + 
			",suggests = '" + suggests + '\'' + 
			",price = '" + price + '\'' + 
			",name = '" + name + '\'' + 
			",is_cart_item = '" + isCartItem + '\'' + 
			",id = '" + id + '\'' + 
			",child_products = '" + childProducts + '\'' + 
			",total = '" + total + '\'' + 
			"}";
		}
}
