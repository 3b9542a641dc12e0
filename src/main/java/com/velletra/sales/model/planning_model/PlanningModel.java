/*
 * Maps a paged planning response with the same fields as PlanModel: status, status_code, message,
 * current_page and pages. Its data list holds PlanningDataItem records instead.
 */
package com.velletra.sales.model.planning_model;


import java.util.ArrayList;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PlanningModel {

	@JsonProperty("current_page")
	private int currentPage;

	/**
	 * Declared as the concrete ArrayList, so Jackson builds an ArrayList and any caller of the
	 * setter must pass one. Absent data leaves the field null.
	 */
	@JsonProperty("data")
	private ArrayList<PlanningDataItem> data;

	@JsonProperty("message")
	private String message;

	@JsonProperty("pages")
	private int pages;

	@JsonProperty("status")
	private String status;

	/**
	 * An int, so a status_code missing from the payload reads as 0.
	 */
	@JsonProperty("status_code")
	private int statusCode;

	public int getCurrentPage(){
		return currentPage;
	}

	public ArrayList<PlanningDataItem> getData(){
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

	public void setData(ArrayList<PlanningDataItem> data) {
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
		// Prints data through the toString of ArrayList, which calls PlanningDataItem.toString for
		// each element.
		return 
			"PlanningModel{" +
			"status_code = '" + statusCode + '\'' + 
			",pages = '" + pages + '\'' + 
			",data = '" + data + '\'' + 
			",message = '" + message + '\'' + 
			",current_page = '" + currentPage + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
