/*
 * Wraps one page of a product listing response: status, status_code and message, the paging
 * counters current_page and pages, and the data list of ProductDataItem. It is a plain
 * Jackson-bound holder with no checks, so data is null when the key is missing.
 */
package com.velletra.sales.model.product_model;


import java.util.List;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ProductModel{

	/**
	 * Stays 0 when the key is absent, as does pages.
	 */
	@JsonProperty("current_page")
	private int currentPage;

	@JsonProperty("data")
	private List<ProductDataItem> data;

	@JsonProperty("message")
	private String message;

	@JsonProperty("pages")
	private int pages;

	@JsonProperty("status")
	private String status;

	/**
	 * Held as text here, whereas VersionModel maps its status_code as an int.
	 */
	@JsonProperty("status_code")
	private String statusCode;

	public int getCurrentPage(){
		return currentPage;
	}

	public List<ProductDataItem> getData(){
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

	public String getStatusCode(){
		return statusCode;
	}

	public void setCurrentPage(int currentPage){
		this.currentPage = currentPage;
	}

	public void setData(List<ProductDataItem> data){
		this.data = data;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public void setPages(int pages){
		this.pages = pages;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public void setStatusCode(String statusCode){
		this.statusCode = statusCode;
	}

	@Override
 	public String toString(){
		return 
			"ProductModel{" + 
			"status_code = '" + statusCode + '\'' + 
			",pages = '" + pages + '\'' + 
			",data = '" + data + '\'' + 
			",message = '" + message + '\'' + 
			",current_page = '" + currentPage + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
