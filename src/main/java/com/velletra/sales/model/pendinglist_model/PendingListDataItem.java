/*
 * Holds one pending-list row bound by Jackson from the keys image, read_status, id and reply, and
 * is carried inside the data list of PendingListModel.
 */
package com.velletra.sales.model.pendinglist_model;


import com.fasterxml.jackson.annotation.JsonProperty;

public class PendingListDataItem {

	@JsonProperty("image")
	private String image;

	@JsonProperty("read_status")
	private int readStatus;

	@JsonProperty("id")
	private int id;

	/**
	 * Typed Object, so Jackson fills it with whatever shape the JSON carries, such as a String, a
	 * number, a Map, a List or null, and callers must check the type before casting.
	 */
	@JsonProperty("reply")
	private Object reply;

	public int getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public int getReadStatus() {
		return readStatus;
	}

	public Object getReply() {
		return reply;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setReadStatus(int readStatus) {
		this.readStatus = readStatus;
	}

	public void setReply(Object reply) {
		this.reply = reply;
	}

	@Override
	public String toString() {
		return
				"PendingListDataItem{" +
						"image = '" + image + '\'' +
						",read_status = '" + readStatus + '\'' +
						",id = '" + id + '\'' +
						",reply = '" + reply + '\'' +
						"}";
	}
}
