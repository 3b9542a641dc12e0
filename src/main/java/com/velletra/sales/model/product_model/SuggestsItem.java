/*
 * Holds one quantity suggestion bound from JSON: an id plus suggested, minimum and maximum
 * quantities.
 */
package com.velletra.sales.model.product_model;


import com.fasterxml.jackson.annotation.JsonProperty;

public class SuggestsItem{

	/**
	 * All three quantities are strings, so comparing min with max or checking a cart count against
	 * them needs parsing first; a non-numeric value is accepted at binding and only surfaces when
	 * it is parsed.
	 */
	@JsonProperty("suggested_quantity")
	private String suggestedQuantity;

	@JsonProperty("max_quantity")
	private String maxQuantity;

	@JsonProperty("min_quantity")
	private String minQuantity;

	@JsonProperty("id")
	private int id;

	public String getSuggestedQuantity(){
		return suggestedQuantity;
	}

	public String getMaxQuantity(){
		return maxQuantity;
	}

	public String getMinQuantity(){
		return minQuantity;
	}

	public int getId(){
		return id;
	}

	public void setSuggestedQuantity(String suggestedQuantity){
		this.suggestedQuantity = suggestedQuantity;
	}

	public void setMaxQuantity(String maxQuantity){
		this.maxQuantity = maxQuantity;
	}

	public void setMinQuantity(String minQuantity){
		this.minQuantity = minQuantity;
	}

	public void setId(int id){
		this.id = id;
	}

	@Override
 	public String toString(){
		return 
			"SuggestsItem{" + 
			"suggested_quantity = '" + suggestedQuantity + '\'' + 
			",max_quantity = '" + maxQuantity + '\'' + 
			",min_quantity = '" + minQuantity + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}
}
