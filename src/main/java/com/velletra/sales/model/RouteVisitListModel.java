/*
 * Binds one route visit entry to JSON: an id, address parts, coordinates and a list of dealers,
 * with each dealer mapped by Jackson to the Dealer type. Unknown keys are stored in a side map and
 * written back. Null fields are omitted from output, and the rest follow the declared order.
 */
package com.velletra.sales.model;


import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * <h>RouteVisitListModel</h>
 * Model class for Routes Visit details
 * <p>
 * <h4>
 * 1. getId(): return, int
 * 2. getAddress(): return, String
 * 3. getCity(): return, String
 * 4. getState(): return, String
 * 5. getCountry(): return, String
 * 6. getPincode(): return, String
 * 7. getLatitude(): return, String
 * 8. getLongitude(): return, String
 * 9. getDealers(): return, List (Dealer.class)
 * </h4>
 * <p>
 * methods to set these both as well as additional properties
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "id",
        "address",
        "city",
        "state",
        "country",
        "pincode",
        "latitude",
        "longitude",
        "dealers"
})

public class RouteVisitListModel {

    @JsonProperty("id")
    private Integer id;
    @JsonProperty("address")
    private String address;
    @JsonProperty("city")
    private String city;
    @JsonProperty("state")
    private String state;
    @JsonProperty("country")
    private String country;
    // pincode is a String, so leading zeros are kept.
    @JsonProperty("pincode")
    private String pincode;
    // Latitude and longitude are strings stored as sent, with no numeric parsing or range check;
    // code that maps them must convert them, and a non-numeric value fails only there.
    @JsonProperty("latitude")
    private String latitude;
    @JsonProperty("longitude")
    private String longitude;
    // Starts null, so a reply without dealers leaves this null rather than empty and callers
    // iterating it must check for null first; an empty array gives an empty list.
    @JsonProperty("dealers")
    private List<Dealer> dealers = null;

    // Receives every key not declared above through the any-setter; the getter returns this same
    // map, so changes to it reach the next serialization.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @JsonProperty("address")
    public String getAddress() {
        return address;
    }

    @JsonProperty("address")
    public void setAddress(String address) {
        this.address = address;
    }

    @JsonProperty("city")
    public String getCity() {
        return city;
    }

    @JsonProperty("city")
    public void setCity(String city) {
        this.city = city;
    }

    @JsonProperty("state")
    public String getState() {
        return state;
    }

    @JsonProperty("state")
    public void setState(String state) {
        this.state = state;
    }

    @JsonProperty("country")
    public String getCountry() {
        return country;
    }

    @JsonProperty("country")
    public void setCountry(String country) {
        this.country = country;
    }

    @JsonProperty("pincode")
    public String getPincode() {
        return pincode;
    }

    @JsonProperty("pincode")
    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    @JsonProperty("latitude")
    public String getLatitude() {
        return latitude;
    }

    @JsonProperty("latitude")
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    @JsonProperty("longitude")
    public String getLongitude() {
        return longitude;
    }

    @JsonProperty("longitude")
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @JsonProperty("dealers")
    public List<Dealer> getDealers() {
        return dealers;
    }

    @JsonProperty("dealers")
    public void setDealers(List<Dealer> dealers) {
        this.dealers = dealers;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Stores one undeclared key, and a repeated key replaces the earlier value. For example
    // {"id":5,"zone":"A"} sets id to 5 and puts zone → A here.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
