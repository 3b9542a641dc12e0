/*
 * Describes one plan entry in the "data" list of PlanModel, binding created_at, id and plan from
 * JSON through @JsonProperty. The timestamp is kept as unparsed text.
 */
package com.velletra.sales.model.plan_model;


import com.fasterxml.jackson.annotation.JsonProperty;

public class PlanDataItem {

    @JsonProperty("created_at")
    private String createdAt;

    /**
     * A primitive int, so a missing id reads as 0 and cannot be told apart from a real 0.
     */
    @JsonProperty("id")
    private int id;

    @JsonProperty("plan")
    private String plan;


    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public String getPlan() {
        return plan;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    @Override
    public String toString() {
        return "PlanDataItem{" +
                "created_at = '" + createdAt + '\'' +
                ",id = '" + id + '\'' +
                ",plan = '" + plan + '\'' +
                "}";
    }
}
