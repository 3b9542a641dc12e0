/*
 * Holds one document entry decoded from JSON by Jackson, whose field annotations map the keys
 * image, sharable, id, product_name and title onto private fields reached through plain getters
 * and setters.
 */
package com.velletra.sales.model.document_model;


import java.io.Serializable;
import java.util.List;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DocumentDataItem implements Serializable {

	@JsonProperty("image")
	private List<String> image;

	@JsonProperty("sharable")
	private int sharable;

	@JsonProperty("id")
	private int id;

	@JsonProperty("product_name")
	private String product_name;

	@JsonProperty("title")
	private String title;

	/**
	 * No JSON key is annotated here; under Jackson's default getter and setter detection it is
	 * still read and written as checked through isChecked and setChecked, and it is false until
	 * set.
	 */
	private boolean checked;

	public List<String> getImage() {
		return image;
	}

	public int getId() {
		return id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public int getSharable() {
		return sharable;
	}

	public String getTitle() {
		return title;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImage(List<String> image) {
		this.image = image;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public void setSharable(int sharable) {
		this.sharable = sharable;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Prints only image, sharable and id; product_name, title and checked are left out of the
	 * output.
	 */
	@Override
	public String toString() {
		return
				"DocumentDataItem{" +
						"image = '" + image + '\'' +
						",sharable = '" + sharable + '\'' +
						",id = '" + id + '\'' +
						"}";
	}
}
