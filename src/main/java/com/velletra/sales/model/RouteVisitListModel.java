package com.velletra.sales.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import s1.AnyGetter;
import s1.AnySetter;
import s1.Extra;
import s1.Include;
import s1.Property;
import s1.PropertyOrder;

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

@Include(Include.Mode.NON_NULL)
@PropertyOrder({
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

    // Not Serializable. pincode, latitude and longitude are Strings, so callers must parse the
    // coordinates before numeric use, and parsing fails on empty or malformed text.
    @Property("id")
    private Integer id;
    @Property("address")
    private String address;
    @Property("city")
    private String city;
    @Property("state")
    private String state;
    @Property("country")
    private String country;
    @Property("pincode")
    private String pincode;
    @Property("latitude")
    private String latitude;
    @Property("longitude")
    private String longitude;
    // Starts as null, not an empty list, so check for null before iterating.
    @Property("dealers")
    private List<Dealer> dealers = null;

    // Built at construction, so setAdditionalProperty never meets a null map.
    @Extra
    private Map<String, Object> additionalProperties = new HashMap<>();

    @Property("id")
    public Integer getId() {
        return id;
    }

    @Property("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @Property("address")
    public String getAddress() {
        return address;
    }

    @Property("address")
    public void setAddress(String address) {
        this.address = address;
    }

    @Property("city")
    public String getCity() {
        return city;
    }

    @Property("city")
    public void setCity(String city) {
        this.city = city;
    }

    @Property("state")
    public String getState() {
        return state;
    }

    @Property("state")
    public void setState(String state) {
        this.state = state;
    }

    @Property("country")
    public String getCountry() {
        return country;
    }

    @Property("country")
    public void setCountry(String country) {
        this.country = country;
    }

    @Property("pincode")
    public String getPincode() {
        return pincode;
    }

    @Property("pincode")
    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    @Property("latitude")
    public String getLatitude() {
        return latitude;
    }

    @Property("latitude")
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    @Property("longitude")
    public String getLongitude() {
        return longitude;
    }

    @Property("longitude")
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Property("dealers")
    public List<Dealer> getDealers() {
        return dealers;
    }

    @Property("dealers")
    public void setDealers(List<Dealer> dealers) {
        this.dealers = dealers;
    }

    // Returns the live map, not a copy, so changes through it change this object.
    @AnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A repeated name replaces the earlier value.
    @AnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
