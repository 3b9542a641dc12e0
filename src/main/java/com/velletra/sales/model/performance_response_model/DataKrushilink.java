/*
 * Mirrors Data field for field: the same thirteen snake_case keys map to String fields through
 * @JsonProperty, with plain getters, setters and a toString dump. PerformanceModel holds one
 * instance under the "data_krushilink" key beside a Data instance under "data", so the two blocks
 * of one response are parsed into separate objects of parallel shape. Nothing links the two
 * classes, so a key added to one must be added to the other by hand to keep them aligned.
 */
package com.velletra.sales.model.performance_response_model;


import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Implements Serializable so it can be serialized as a field of PerformanceModel.
 */
public class DataKrushilink implements Serializable {

	/**
	 * The annotation fixes each key, so a field can be renamed without affecting JSON mapping.
	 */
	@JsonProperty("date")
	private String date;

	@JsonProperty("planning_collection")
	private String planningCollection;

	@JsonProperty("planning_order")
	private String planningOrder;

	@JsonProperty("sales_value")
	private String salesValue;

	@JsonProperty("total_day_presents")
	private String totalDayPresents;

	@JsonProperty("total_dealer_visit")
	private String totalDealerVisit;

	@JsonProperty("total_field_visit")
	private String totalFieldVisit;

	@JsonProperty("total_field_visit_demo")
	private String totalFieldVisitDemo;

	@JsonProperty("total_order")
	private String totalOrder;

	/**
	 * Amounts and counts are read and written as strings with no numeric conversion, so any
	 * formatting such as decimals or separators is kept as sent.
	 */
	@JsonProperty("total_order_amount")
	private String totalOrderAmount;

	@JsonProperty("total_orders_5k")
	private String totalOrders5k;

	@JsonProperty("total_payment")
	private String totalPayment;

	@JsonProperty("total_payment_collect")
	private String totalPaymentCollect;

	/**
	 * Accessors do no null handling, so any field whose key was absent from the payload stays
	 * null.
	 */
	public String getDate(){
		return date;
	}

	public String getPlanningCollection(){
		return planningCollection;
	}

	public String getPlanningOrder(){
		return planningOrder;
	}

	public String getSalesValue(){
		return salesValue;
	}

	public String getTotalDayPresents(){
		return totalDayPresents;
	}

	public String getTotalDealerVisit(){
		return totalDealerVisit;
	}

	public String getTotalFieldVisit(){
		return totalFieldVisit;
	}

	public String getTotalFieldVisitDemo(){
		return totalFieldVisitDemo;
	}

	public String getTotalOrder(){
		return totalOrder;
	}

	public String getTotalOrderAmount(){
		return totalOrderAmount;
	}

	public String getTotalOrders5k(){
		return totalOrders5k;
	}

	public String getTotalPayment(){
		return totalPayment;
	}

	public String getTotalPaymentCollect(){
		return totalPaymentCollect;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setPlanningCollection(String planningCollection) {
		this.planningCollection = planningCollection;
	}

	public void setPlanningOrder(String planningOrder) {
		this.planningOrder = planningOrder;
	}

	public void setSalesValue(String salesValue) {
		this.salesValue = salesValue;
	}

	public void setTotalDayPresents(String totalDayPresents) {
		this.totalDayPresents = totalDayPresents;
	}

	public void setTotalDealerVisit(String totalDealerVisit) {
		this.totalDealerVisit = totalDealerVisit;
	}

	public void setTotalFieldVisit(String totalFieldVisit) {
		this.totalFieldVisit = totalFieldVisit;
	}

	public void setTotalFieldVisitDemo(String totalFieldVisitDemo) {
		this.totalFieldVisitDemo = totalFieldVisitDemo;
	}

	public void setTotalOrder(String totalOrder) {
		this.totalOrder = totalOrder;
	}

	public void setTotalOrderAmount(String totalOrderAmount) {
		this.totalOrderAmount = totalOrderAmount;
	}

	public void setTotalOrders5k(String totalOrders5k) {
		this.totalOrders5k = totalOrders5k;
	}

	public void setTotalPayment(String totalPayment) {
		this.totalPayment = totalPayment;
	}

	public void setTotalPaymentCollect(String totalPaymentCollect) {
		this.totalPaymentCollect = totalPaymentCollect;
	}

	@Override
 	public String toString(){
		// The DataKrushilink prefix tells these log lines apart from Data, whose output is
		// otherwise laid out the same way.
		return 
			"DataKrushilink{" +
			"date = '" + date + '\'' + 
			",sales_value = '" + salesValue + '\'' + 
			",total_order_amount = '" + totalOrderAmount + '\'' + 
			",total_dealer_visit = '" + totalDealerVisit + '\'' + 
			",total_day_presents = '" + totalDayPresents + '\'' + 
			",total_orders_5k = '" + totalOrders5k + '\'' + 
			",total_payment = '" + totalPayment + '\'' + 
			",total_order = '" + totalOrder + '\'' + 
			",total_field_visit = '" + totalFieldVisit + '\'' + 
			",planning_order = '" + planningOrder + '\'' + 
			",total_payment_collect = '" + totalPaymentCollect + '\'' + 
			",planning_collection = '" + planningCollection + '\'' + 
			",total_field_visit_demo = '" + totalFieldVisitDemo + '\'' + 
			"}";
		}
}
