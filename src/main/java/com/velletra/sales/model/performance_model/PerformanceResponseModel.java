/*
 * Top-level reply for the performance request: Jackson fills status, status_code and message, and
 * nests one Data under data and one DataKrushilink under data_krushilink.
 */
package com.velletra.sales.model.performance_model;


import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PerformanceResponseModel implements Serializable {

	/**
	 * Either nested object stays null when its key is missing or null in the JSON, so callers
	 * check before reading totals.
	 */
	@JsonProperty("data_krushilink")
	private DataKrushilink dataKrushilink;

	@JsonProperty("data")
	private Data data;

	/**
	 * A String here while PendingListModel reads status_code as an int, so comparing codes across
	 * the two needs a conversion.
	 */
	@JsonProperty("status_code")
	private String statusCode;

	@JsonProperty("message")
	private String message;

	@JsonProperty("status")
	private String status;

	public Data getData() {
		return data;
	}

	public DataKrushilink getDataKrushilink() {
		return dataKrushilink;
	}

	public String getMessage() {
		return message;
	}

	public String getStatus() {
		return status;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public void setDataKrushilink(DataKrushilink dataKrushilink) {
		this.dataKrushilink = dataKrushilink;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	@Override
	public String toString() {
		return
				"PerformanceResponseModel{" +
						"status_code = '" + statusCode + '\'' +
						",data = '" + data + '\'' +
						",data_krushilink = '" + dataKrushilink + '\'' +
						",message = '" + message + '\'' +
						",status = '" + status + '\'' +
						"}";
	}
}
