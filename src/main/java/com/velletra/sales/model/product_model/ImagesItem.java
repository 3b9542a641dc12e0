/*
 * Holds one product picture's path text as read from JSON, with a getter only.
 */
package com.velletra.sales.model.product_model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A picture of a product.
 */
public class ImagesItem {

	@JsonProperty("path")
	private String path;

	public String getPath(){
		return path;
	}
}
