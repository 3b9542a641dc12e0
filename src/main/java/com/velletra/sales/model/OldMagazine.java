/*
 * Holds one past magazine issue as read from JSON, plus a selection flag the app sets itself.
 * Jackson fills the private fields through their @JsonProperty names, so they have no setters, and
 * only selected can change after reading.
 */
package com.velletra.sales.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A past issue of the magazine that can still be bought; selected is the list's tick.
 */
public class OldMagazine implements Serializable {

    @JsonProperty("magazine_id")
    private int magazineId;

    @JsonProperty("title")
    private String title;

    /**
     * Boxed Double, so it stays null when buy_price is absent or null, unlike the int magazineId,
     * which reads 0.
     */
    @JsonProperty("buy_price")
    private Double buyPrice;

    @JsonProperty("date")
    private String date;

    @JsonProperty("volume")
    private String volume;

    @JsonProperty("magazine_year")
    private String magazineYear;

    @JsonProperty("pages")
    private String pages;

    @JsonProperty("total_issue")
    private String totalIssue;

    @JsonProperty("images")
    private List<Image> images;

    /**
     * Neither read from nor written to JSON, so every freshly read issue starts unticked (false).
     */
    @JsonIgnore
    private boolean selected;

    public int getMagazineId() {
        return magazineId;
    }

    public String getTitle() {
        return title;
    }

    public Double getBuyPrice() {
        return buyPrice;
    }

    public String getDate() {
        return date;
    }

    public String getVolume() {
        return volume;
    }

    public String getMagazineYear() {
        return magazineYear;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
