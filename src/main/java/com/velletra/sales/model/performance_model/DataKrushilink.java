/*
 * Holds the same performance keys as Data but types the money values as doubles and
 * planning_collection as an int, and is reached through
 * PerformanceResponseModel.getDataKrushilink. Jackson fills it through the annotated fields, with
 * total_orders_5k also annotated on its getter and setter. The other members are plain field
 * accessors, and toString gives a readable dump.
 */
package com.velletra.sales.model.performance_model;


import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DataKrushilink implements Serializable{

	@JsonProperty("total_field_visit")
	private int totalFieldVisit;

	@JsonProperty("total_day_presents")
	private int totalDayPresents;

	@JsonProperty("date")
	private String date;

	/**
	 * An int here while Data keeps this key as text, so code moving a value between the two
	 * classes has to convert it.
	 */
	@JsonProperty("planning_collection")
	private int planning_collection;

	/**
	 * A double, so a JSON value of 1250.5 is held as 1250.5 rather than as text; sums of such
	 * values can pick up binary rounding, for example 0.1 plus 0.2 gives 0.30000000000000004.
	 */
	@JsonProperty("total_payment_collect")
	private double totalPaymentCollect;

	@JsonProperty("planning_order")
	private int planning_order;

	@JsonProperty("sales_value")
	private double salesValue;

	@JsonProperty("total_field_visit_demo")
	private int totalFieldVisitDemo;

	@JsonProperty("total_order_amount")
	private double totalOrderAmount;

	@JsonProperty("total_order")
	private int totalOrder;

	@JsonProperty("total_dealer_visit")
	private int totalDealerVisit;

	@JsonProperty("total_payment")
	private int totalPayment;

	@JsonProperty("total_orders_5k")
	private int total_orders_5k;

	public String getDate() {
		return date;
	}

	public int getPlanning_collection() {
		return planning_collection;
	}

	public int getPlanning_order() {
		return planning_order;
	}

	public double getSalesValue() {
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

	public double getTotalOrderAmount() {
		return totalOrderAmount;
	}

	public int getTotalPayment() {
		return totalPayment;
	}

	public double getTotalPaymentCollect() {
		return totalPaymentCollect;
	}

	/**
	 * Field, getter and setter all name total_orders_5k, so Jackson merges them into one property
	 * rather than two.
	 */
	@JsonProperty("total_orders_5k")
	public int getTotal_orders_5k() {
		return total_orders_5k;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setPlanning_collection(int planning_collection) {
		this.planning_collection = planning_collection;
	}

	public void setPlanning_order(int planning_order) {
		this.planning_order = planning_order;
	}

	public void setSalesValue(double salesValue) {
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

	public void setTotalOrderAmount(double totalOrderAmount) {
		this.totalOrderAmount = totalOrderAmount;
	}

	public void setTotalPayment(int totalPayment) {
		this.totalPayment = totalPayment;
	}

	public void setTotalPaymentCollect(double totalPaymentCollect) {
		this.totalPaymentCollect = totalPaymentCollect;
	}

	/**
	 * Jackson prefers this annotated setter over the field when reading JSON, so any logic added
	 * here runs on every read of total_orders_5k.
	 */
	@JsonProperty("total_orders_5k")
	public void setTotal_orders_5k(int total_orders_5k) {
		this.total_orders_5k = total_orders_5k;
	}

	/**
	 * Like Data.toString, it prints the date and nine totals, with doubles in Java's default form
	 * such as 1250.5, and skips planning_collection, planning_order and total_orders_5k.
	 */
	@Override
	public String toString() {
		return
				"DataKrushilink{" +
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
