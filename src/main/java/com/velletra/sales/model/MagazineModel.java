/*
 * Maps a magazine together with the user's subscription state in one object. It is Serializable so
 * it can travel between screens, with its images serialized as a list of Image. Every field is set
 * by parsing only.
 */
package com.velletra.sales.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The magazine the user is linked to, and the user's subscription to it.
 */
public class MagazineModel implements Serializable {

    @JsonProperty("magazine_id")
    private int magazineId;

    @JsonProperty("title")
    private String title;

    @JsonProperty("description")
    private String description;

    /**
     * Year, volume, pages and issue count are strings as served, so any arithmetic on them needs
     * parsing first.
     */
    @JsonProperty("magazine_year")
    private String magazineYear;

    @JsonProperty("volume")
    private String volume;

    @JsonProperty("pages")
    private String pages;

    @JsonProperty("total_issue")
    private String totalIssue;

    @JsonProperty("images")
    private List<Image> images;

    /**
     * An integer flag as served; it reads 0 when the key is missing.
     */
    @JsonProperty("is_subscribed")
    private int isSubscribed;

    /**
     * Three whole-number prices, one per plan length.
     */
    @JsonProperty("one_year_price")
    private int oneYearPrice;

    @JsonProperty("three_year_price")
    private int threeYearPrice;

    @JsonProperty("five_year_price")
    private int fiveYearPrice;

    /**
     * Start and end dates stay strings; nothing here parses or compares them.
     */
    @JsonProperty("start_date")
    private String startDate;

    @JsonProperty("end_date")
    private String endDate;

    @JsonProperty("subscription_plan")
    private String subscriptionPlan;

    public int getMagazineId() {
        return magazineId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getMagazineYear() {
        return magazineYear;
    }

    public String getVolume() {
        return volume;
    }

    public String getPages() {
        return pages;
    }

    public String getTotalIssue() {
        return totalIssue;
    }

    public List<Image> getImages() {
        return images;
    }

    public int getIsSubscribed() {
        return isSubscribed;
    }

    public int getOneYearPrice() {
        return oneYearPrice;
    }

    public int getThreeYearPrice() {
        return threeYearPrice;
    }

    public int getFiveYearPrice() {
        return fiveYearPrice;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getSubscriptionPlan() {
        return subscriptionPlan;
    }
}
