/*
 * Binds one planning record of the "data" list in PlanningModel through @JsonProperty.
 * Calculation, month, percentage and type are text, id and company_type are ints, and
 * collection_amount is an untyped Object. toString dumps all seven fields for logging.
 */
package com.velletra.sales.model.planning_model;


import java.io.Serializable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PlanningDataItem implements Serializable {

    @JsonProperty("calculation")
    private String calculation;

    /**
     * A primitive int, so a missing company_type reads as 0.
     */
    @JsonProperty("company_type")
    private int companyType;

    @JsonProperty("month")
    private String month;

    /**
     * Typed Object so the value is accepted in whatever JSON form it arrives. Jackson turns a
     * number into an Integer, Long or Double, text into a String and an object into a Map, so
     * readers must check the runtime type before use.
     */
    @JsonProperty("collection_amount")
    private Object collectionAmount;

    /**
     * Kept as a String even though it holds a percentage, so nothing here parses or range-checks
     * it.
     */
    @JsonProperty("percentage")
    private String percentage;

    @JsonProperty("id")
    private int id;

    @JsonProperty("type")
    private String type;

    public String getCalculation() {
        return calculation;
    }

    public Object getCollectionAmount() {
        return collectionAmount;
    }

    public int getCompanyType() {
        return companyType;
    }

    public int getId() {
        return id;
    }

    public String getMonth() {
        return month;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getType() {
        return type;
    }

    public void setCalculation(String calculation) {
        this.calculation = calculation;
    }

    public void setCollectionAmount(Object collectionAmount) {
        this.collectionAmount = collectionAmount;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PlanningDataItem{" +
                "calculation = '" + calculation + '\'' +
                ",company_type = '" + companyType + '\'' +
                ",month = '" + month + '\'' +
                ",collection_amount = '" + collectionAmount + '\'' +
                ",percentage = '" + percentage + '\'' +
                ",id = '" + id + '\'' +
                ",type = '" + type + '\'' +
                "}";
    }
}
