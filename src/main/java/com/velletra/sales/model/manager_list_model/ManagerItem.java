/*
 * Holds one sales officer's id and names as read from JSON, with getters only.
 */
package com.velletra.sales.model.manager_list_model;

import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A sales officer as the server lists it (getManagers). Serializable: a list of these goes to
 * ActivityPerformance as its "selectedSO" extra.
 */
public class ManagerItem implements Serializable {

    @JsonProperty("id")
    private int id;

    /**
     * First and last name come as separate fields, and either is null when absent.
     */
    @JsonProperty("firstname")
    private String firstname;

    @JsonProperty("lastname")
    private String lastname;

    public int getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }
}
