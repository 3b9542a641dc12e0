package com.velletra.sales.model.plan_model;

import java.util.List;

import s1.u_2;

/**
 * One page of plan entries. currentPage and pages are ints and default to 0 when absent.
 */
public class PlanModel {

	@u_2("current_page")
	private int currentPage;

	/**
	 * May be null if never set. The getter and setter share this same list reference, so changes
	 * made through either are visible to the other.
	 */
	@u_2("data")
	private List<PlanDataItem> data;

	@u_2("message")
	private String message;

	@u_2("pages")
	private int pages;

	@u_2("status")
	private String status;

	@u_2("status_code")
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

	/**
	 * Prints data through the List's toString, which calls PlanDataItem.toString for each entry.
	 */
	@Override
 	public String toString(){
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
