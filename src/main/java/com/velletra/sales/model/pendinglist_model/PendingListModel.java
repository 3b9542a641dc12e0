/*
 * Wraps one page of the pending list as Jackson reads it: status, status_code and message describe
 * the reply, data holds the PendingListDataItem rows, and pages with current_page give the paging
 * position.
 */
package com.velletra.sales.model.pendinglist_model;


import java.util.List;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PendingListModel {

	/**
	 * The annotation fixes the JSON key to outstanding_peniding exactly as spelled, so renaming
	 * the field or its getter leaves the key unchanged.
	 */
	@JsonProperty("outstanding_peniding")
	private String outstandingPeniding;

	/**
	 * An int here, unlike the String status_code in PerformanceResponseModel; a missing key leaves
	 * it, pages and current_page at 0.
	 */
	@JsonProperty("status_code")
	private int statusCode;

	@JsonProperty("pages")
	private int pages;

	/**
	 * Stays null when the key is absent and becomes an empty list for an empty JSON array, so
	 * callers need to handle both cases.
	 */
	@JsonProperty("data")
	private List<PendingListDataItem> data;

	@JsonProperty("message")
	private String message;

	@JsonProperty("current_page")
	private int currentPage;

	@JsonProperty("status")
	private String status;

	public int getCurrentPage() {
		return currentPage;
	}

	public List<PendingListDataItem> getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public String getOutstandingPeniding() {
		return outstandingPeniding;
	}

	public int getPages() {
		return pages;
	}

	public String getStatus() {
		return status;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setData(List<PendingListDataItem> data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setOutstandingPeniding(String outstandingPeniding) {
		this.outstandingPeniding = outstandingPeniding;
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
	public String toString() {
		return
				"PendingListModel{" +
						"outstanding_peniding = '" + outstandingPeniding + '\'' +
						",status_code = '" + statusCode + '\'' +
						",pages = '" + pages + '\'' +
						",data = '" + data + '\'' +
						",message = '" + message + '\'' +
						",current_page = '" + currentPage + '\'' +
						",status = '" + status + '\'' +
						"}";
	}
}
