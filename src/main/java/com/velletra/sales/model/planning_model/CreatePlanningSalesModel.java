/*
 * Groups a month, a type, a collection amount and a list of CreatePlanningSalesDataItem product
 * lines for creating a sales plan. Unlike the response models, it has no annotations, no toString
 * and no Serializable.
 */
package com.velletra.sales.model.planning_model;

import java.util.List;

public class CreatePlanningSalesModel{
	/**
	 * Kept as a String, so the amount is passed on as given and is never checked as a number.
	 */
	private String collection_amount;
	private String month;
	private List<CreatePlanningSalesDataItem> products;
	private String type;

	public String getCollection_amount() {
		return collection_amount;
	}

	public String getMonth() {
		return month;
	}

	public List<CreatePlanningSalesDataItem> getProducts() {
		return products;
	}

	public String getType() {
		return type;
	}

	public void setCollection_amount(String collection_amount) {
		this.collection_amount = collection_amount;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setProducts(List<CreatePlanningSalesDataItem> products) {
		this.products = products;
	}

	public void setType(String type) {
		this.type = type;
	}
}
