/*
 * Wraps a performance response: a status text, a message, a numeric status code and two parallel
 * metric blocks. Data is bound under "data" and DataKrushilink under "data_krushilink", both
 * through @JsonProperty.
 */
package com.velletra.sales.model.performance_response_model;


import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PerformanceModel implements Serializable {

	@JsonProperty("data")
	private Data data;

	@JsonProperty("data_krushilink")
	private DataKrushilink dataKrushilink;

	@JsonProperty("message")
	private String message;

	@JsonProperty("status")
	private String status;

	/**
	 * A primitive int, so a response without status_code yields 0 rather than null.
	 */
	@JsonProperty("status_code")
	private int statusCode;

	public Data getData(){
		return data;
	}

	public DataKrushilink getDataKrushilink(){
		return dataKrushilink;
	}

	public String getMessage(){
		return message;
	}

	public String getStatus(){
		return status;
	}

	public int getStatusCode(){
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

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	@Override
 	public String toString(){
		// Embeds the toString output of each nested object, or null when a block is absent.
		return 
			"PerformanceModel{" +
			"status_code = '" + statusCode + '\'' + 
			",data = '" + data + '\'' + 
			",data_krushilink = '" + dataKrushilink + '\'' + 
			",message = '" + message + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
