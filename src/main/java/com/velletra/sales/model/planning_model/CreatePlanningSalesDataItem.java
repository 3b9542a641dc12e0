/*
 * Carries one product line of a sales plan to be created, placed in the products list of
 * CreatePlanningSalesModel. Its plain fields hold the product and child product names and ids, a
 * quantity, a percentage and an achievement.
 */
package com.velletra.sales.model.planning_model;

/**
 * Has no JSON annotations, so any mapper takes key names from the Java names. These mix snake_case
 * (child_id) and camelCase (childProductName), and renaming a field or accessor changes the key.
 */
public class CreatePlanningSalesDataItem{
	private int achievement;
	private String childProductName;
	private int child_id;
	private int id;
	private int percentage;
	private String productName;
	private int quantity;

	public int getAchievement() {
		return achievement;
	}

	public String getChildProductName() {
		return childProductName;
	}

	public int getChild_id() {
		return child_id;
	}

	public int getId() {
		return id;
	}

	public int getPercentage() {
		return percentage;
	}

	public String getProductName() {
		return productName;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setAchievement(int achievement) {
		this.achievement = achievement;
	}

	public void setChildProductName(String childProductName) {
		this.childProductName = childProductName;
	}

	public void setChild_id(int child_id) {
		this.child_id = child_id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPercentage(int percentage) {
		this.percentage = percentage;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
}
