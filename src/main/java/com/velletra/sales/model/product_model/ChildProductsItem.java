/*
 * Models one entry of a product's child_products list as Jackson reads it, pairing an option value
 * (id and title) with prices, cart state and quantity suggestions. Fields are plain storage behind
 * getters and setters. Int fields whose keys are absent stay 0 and absent booleans stay false, so
 * a zero price cannot be told apart from a missing one.
 */
package com.velletra.sales.model.product_model;


import java.util.List;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ChildProductsItem{

	@JsonProperty("cart_count")
	private int cartCount;

	/**
	 * Null when the key is absent; the setter stores the list reference as given, so changes made
	 * through getSuggests show up here.
	 */
	@JsonProperty("suggests")
	private List<SuggestsItem> suggests;

	@JsonProperty("total")
	private int total;

	@JsonProperty("option_value_id")
	private int optionValueId;

	@JsonProperty("option_value_title")
	private String optionValueTitle;

	@JsonProperty("dealer_price")
	private int dealerPrice;

	@JsonProperty("mrp")
	private int mrp;

	@JsonProperty("is_cart_item")
	private boolean isCartItem;

	@JsonProperty("id")
	private int id;

	@JsonProperty("is_available")
	private boolean isAvailable;

	public int getCartCount(){
		return cartCount;
	}

	public List<SuggestsItem> getSuggests(){
		return suggests;
	}

	public int getTotal(){
		return total;
	}

	public int getOptionValueId(){
		return optionValueId;
	}

	public String getOptionValueTitle(){
		return optionValueTitle;
	}

	public int getDealerPrice(){
		return dealerPrice;
	}

	public int getMrp(){
		return mrp;
	}

	/**
	 * Named isIsCartItem, so bean rules give it the property name isCartItem, which matches the
	 * field; Jackson then applies the field's is_cart_item key to this getter and its setter too.
	 */
	public boolean isIsCartItem(){
		return isCartItem;
	}

	public int getId(){
		return id;
	}

	public boolean isIsAvailable(){
		return isAvailable;
	}

	public void setCartCount(int cartCount){
		this.cartCount = cartCount;
	}

	public void setSuggests(List<SuggestsItem> suggests){
		this.suggests = suggests;
	}

	public void setTotal(int total){
		this.total = total;
	}

	public void setOptionValueId(int optionValueId){
		this.optionValueId = optionValueId;
	}

	public void setOptionValueTitle(String optionValueTitle){
		this.optionValueTitle = optionValueTitle;
	}

	public void setDealerPrice(int dealerPrice){
		this.dealerPrice = dealerPrice;
	}

	public void setMrp(int mrp){
		this.mrp = mrp;
	}

	public void setIsCartItem(boolean isCartItem){
		this.isCartItem = isCartItem;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setIsAvailable(boolean isAvailable){
		this.isAvailable = isAvailable;
	}

	@Override
 	public String toString(){
		return 
			"ChildProductsItem{" + 
			"cart_count = '" + cartCount + '\'' + 
			",suggests = '" + suggests + '\'' + 
			",total = '" + total + '\'' + 
			",option_value_id = '" + optionValueId + '\'' + 
			",option_value_title = '" + optionValueTitle + '\'' + 
			",dealer_price = '" + dealerPrice + '\'' + 
			",mrp = '" + mrp + '\'' + 
			",is_cart_item = '" + isCartItem + '\'' + 
			",id = '" + id + '\'' + 
			",is_available = '" + isAvailable + '\'' + 
			"}";
		}
}
