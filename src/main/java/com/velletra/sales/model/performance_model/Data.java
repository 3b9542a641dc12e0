/*
 * Holds one set of performance totals bound by Jackson from snake_case keys and reached through
 * PerformanceResponseModel.getData. Counts such as visits, orders and payments are ints, while the
 * amounts sales_value, total_order_amount, total_payment_collect and planning_collection are kept
 * as Strings. DataKrushilink uses the same keys with numeric types for those amounts, so callers
 * can't swap one class for the other.
 */
package com.velletra.sales.model.performance_model;


import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Serializable, so every field type must be serializable too; the String and int fields here are.
 */
public class Data implements Serializable {

	@JsonProperty("total_field_visit")
	private int totalFieldVisit;

	@JsonProperty("total_day_presents")
	private int totalDayPresents;

	/**
	 * Kept as raw text; no date format is applied when the JSON is read.
	 */
	@JsonProperty("date")
	private String date;

	/**
	 * Text rather than a number, so a value such as 1250.5 reaches callers as the text 1250.5 and
	 * has to be parsed before any arithmetic; DataKrushilink holds the same key as an int.
	 */
	@JsonProperty("planning_collection")
	private String planning_collection;

	@JsonProperty("total_payment_collect")
	private String totalPaymentCollect;

	@JsonProperty("planning_order")
	private int planning_order;

	@JsonProperty("sales_value")
	private String salesValue;

	@JsonProperty("total_field_visit_demo")
	private int totalFieldVisitDemo;

	@JsonProperty("total_order_amount")
	private String totalOrderAmount;

	@JsonProperty("total_order")
	private int totalOrder;

	@JsonProperty("total_dealer_visit")
	private int totalDealerVisit;

	@JsonProperty("total_payment")
	private int totalPayment;

	/**
	 * Bound from total_orders_5k; the field name keeps the key's spelling, so its accessors are
	 * getTotal_orders_5k and setTotal_orders_5k.
	 */
	@JsonProperty("total_orders_5k")
	private int total_orders_5k;

	public String getDate() {
		return date;
	}

	public String getPlanning_collection() {
		return planning_collection;
	}

	public int getPlanning_order() {
		return planning_order;
	}

	public String getSalesValue() {
		return salesValue;
	}

	public int getTotalDayPresents() {
		return totalDayPresents;
	}

	public int getTotalDealerVisit() {
		return totalDealerVisit;
	}

	public int getTotalFieldVisit() {
		return totalFieldVisit;
	}

	public int getTotalFieldVisitDemo() {
		return totalFieldVisitDemo;
	}

	public int getTotalOrder() {
		return totalOrder;
	}

	public String getTotalOrderAmount() {
		return totalOrderAmount;
	}

	public int getTotalPayment() {
		return totalPayment;
	}

	public String getTotalPaymentCollect() {
		return totalPaymentCollect;
	}

	public int getTotal_orders_5k() {
		return total_orders_5k;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setPlanning_collection(String planning_collection) {
		this.planning_collection = planning_collection;
	}

	public void setPlanning_order(int planning_order) {
		this.planning_order = planning_order;
	}

	public void setSalesValue(String salesValue) {
		this.salesValue = salesValue;
	}

	public void setTotalDayPresents(int totalDayPresents) {
		this.totalDayPresents = totalDayPresents;
	}

	public void setTotalDealerVisit(int totalDealerVisit) {
		this.totalDealerVisit = totalDealerVisit;
	}

	public void setTotalFieldVisit(int totalFieldVisit) {
		this.totalFieldVisit = totalFieldVisit;
	}

	public void setTotalFieldVisitDemo(int totalFieldVisitDemo) {
		this.totalFieldVisitDemo = totalFieldVisitDemo;
	}

	public void setTotalOrder(int totalOrder) {
		this.totalOrder = totalOrder;
	}

	public void setTotalOrderAmount(String totalOrderAmount) {
		this.totalOrderAmount = totalOrderAmount;
	}

	public void setTotalPayment(int totalPayment) {
		this.totalPayment = totalPayment;
	}

	public void setTotalPaymentCollect(String totalPaymentCollect) {
		this.totalPaymentCollect = totalPaymentCollect;
	}

	public void setTotal_orders_5k(int total_orders_5k) {
		this.total_orders_5k = total_orders_5k;
	}

	/**
	 * Prints date and nine other totals but leaves out planning_collection, planning_order and
	 * total_orders_5k, so log output built from it won't show those three values.
	 */
	@Override
	public String toString() {
		return
				"Data{" +
						"date = '" + date + '\'' +
						",total_field_visit = '" + totalFieldVisit + '\'' +
						",sales_value = '" + salesValue + '\'' +
						",total_order_amount = '" + totalOrderAmount + '\'' +
						",total_dealer_visit = '" + totalDealerVisit + '\'' +
						",total_payment_collect = '" + totalPaymentCollect + '\'' +
						",total_day_presents = '" + totalDayPresents + '\'' +
						",total_payment = '" + totalPayment + '\'' +
						",total_order = '" + totalOrder + '\'' +
						",total_field_visit_demo = '" + totalFieldVisitDemo + '\'' +
						"}";
	}
}
