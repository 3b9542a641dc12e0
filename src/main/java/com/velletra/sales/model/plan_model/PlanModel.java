/*
 * Maps a paged plan-list response. The status, status_code and message fields describe the call,
 * current_page and pages carry the paging counters, and data holds the list of PlanDataItem
 * entries.
 */
package com.velletra.sales.model.plan_model;


import java.util.List;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PlanModel {

	@JsonProperty("current_page")
	private int currentPage;

	/**
	 * Declared as List, so Jackson chooses the concrete list type. The field stays null when the
	 * key is absent, which differs from an empty list sent as [].
	 */
	@JsonProperty("data")
	private List<PlanDataItem> data;

	@JsonProperty("message")
	private String message;

	@JsonProperty("pages")
	private int pages;

	@JsonProperty("status")
	private String status;

	/**
	 * An int, so a missing status_code reads as 0.
	 */
	@JsonProperty("status_code")
	private int statusCode;

	public int getCurrentPage(){
		return currentPage;
	}

	public List<PlanDataItem> getData(){
		return data;
	}

	public String getMessage(){
		return message;
	}

	public int getPages(){
		return pages;
	}

	public String getStatus(){
		return status;
	}

	public int getStatusCode(){
		return statusCode;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setData(List<PlanDataItem> data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	@Override
 	public String toString(){
		// Prints the list through its own toString, which calls PlanDataItem.toString for each
		// entry.
		return 
			"PlanModel{" +
			"status_code = '" + statusCode + '\'' + 
			",pages = '" + pages + '\'' + 
			",data = '" + data + '\'' + 
			",message = '" + message + '\'' + 
			",current_page = '" + currentPage + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
