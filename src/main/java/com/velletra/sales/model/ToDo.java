package com.velletra.sales.model;

import java.io.Serializable;

/**
 * A task kept on the device: "Pending" until it is marked "Done".
 */
public class ToDo implements Serializable {
    /**
     * Stays 0 until set. addTodo leaves it out so SQLite assigns one, and returns that id without
     * storing it here, while updateTodo matches the row by it.
     */
    private int id;
    private String title;
    private String description;
    private String date;
    private String time;
    /**
     * getByStatus compares it by exact text.
     */
    private String status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
