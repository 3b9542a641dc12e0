/*
 * Holds one planning-detail record as Jackson maps it from JSON, with each field bound by its
 * @JsonProperty key and products nested as a list of ProductsItem. The class only carries values:
 * getters and setters read and write fields directly, and no field is checked or defaulted beyond
 * what Java gives it.
 */
package com.velletra.sales.model.planningdetail_model;


import java.util.List;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Data{

	@JsonProperty("calculation")
	private int calculation;

	/**
	 * Typed as Object so Jackson keeps whatever JSON value arrives, such as a number, a string, a
	 * map or null; callers must check the runtime type before using it.
	 */
	@JsonProperty("collection_amount")
	private Object collectionAmount;

	@JsonProperty("company_type")
	private int companyType;

	@JsonProperty("id")
	private int id;

	@JsonProperty("month")
	private String month;

	/**
	 * Kept as text rather than a number, so any arithmetic on it needs parsing first.
	 */
	@JsonProperty("percentage")
	private String percentage;

	@JsonProperty("products")
	private List<ProductsItem> products;

	@JsonProperty("type")
	private String type;

	public int getCalculation(){
		return calculation;
	}

	public Object getCollectionAmount(){
		return collectionAmount;
	}

	public int getCompanyType(){
		return companyType;
	}

	public int getId(){
		return id;
	}

	public String getMonth(){
		return month;
	}

	public String getPercentage(){
		return percentage;
	}

	public List<ProductsItem> getProducts(){
		return products;
	}

	public String getType(){
		return type;
	}

	public void setCalculation(int calculation){
		this.calculation = calculation;
	}

	public void setCollectionAmount(Object collectionAmount){
		this.collectionAmount = collectionAmount;
	}

	public void setCompanyType(int companyType){
		this.companyType = companyType;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setMonth(String month){
		this.month = month;
	}

	public void setPercentage(String percentage){
		this.percentage = percentage;
	}

	public void setProducts(List<ProductsItem> products){
		this.products = products;
	}

	public void setType(String type){
		this.type = type;
	}

	@Override
 	public String toString(){
		return 
			"Data{" + 
			"calculation = '" + calculation + '\'' + 
			",company_type = '" + companyType + '\'' + 
			",month = '" + month + '\'' + 
			",percentage = '" + percentage + '\'' + 
			",collection_amount = '" + collectionAmount + '\'' + 
			",id = '" + id + '\'' + 
			",type = '" + type + '\'' + 
			",products = '" + products + '\'' + 
			"}";
		}
}
