package com.velletra.sales.model.document_model;

import java.io.Serializable;
import java.util.List;

import s1.u_2;

/**
 * Serializable, but image is typed as List, so the list instance held at runtime must itself be
 * serializable or writing this object throws NotSerializableException.
 */
public class DocumentDataItem implements Serializable {

	@u_2("image")
	private List<String> image;

	@u_2("sharable")
	private int sharable;

	@u_2("id")
	private int id;

	@u_2("product_name")
	private String product_name;

	@u_2("title")
	private String title;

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

	@Override
	public String toString() {
		// Omits product_name, title and checked.
		return
				"DocumentDataItem{" +
						"image = '" + image + '\'' +
						",sharable = '" + sharable + '\'' +
						",id = '" + id + '\'' +
						"}";
	}
}
