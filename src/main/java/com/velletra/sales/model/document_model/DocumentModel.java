package com.velletra.sales.model.document_model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The reply of getSchemeList asked by type and company: the documents of that kind.
 */
public class DocumentModel {

	@JsonProperty("status")
	private String status;

	@JsonProperty("status_code")
	private int status_code;

	@JsonProperty("message")
	private String message;

	@JsonProperty("data")
	private List<DocumentDataItem> data;

	public String getStatus() {
		return status;
	}

	public int getStatus_code() {
		return status_code;
	}

	public String getMessage() {
		return message;
	}

	public List<DocumentDataItem> getData() {
		return data;
	}
}
