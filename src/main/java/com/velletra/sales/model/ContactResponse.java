/*
 * Read-only mapping of one contact row; the getters rename the snake_case keys.
 */
package com.velletra.sales.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A dealer's contact as the contact list shows it.
 */
public class ContactResponse {

    @JsonProperty("name")
    private String name;

    @JsonProperty("owner_name")
    private String owner_name;

    /**
     * Held as a string, so leading zeros or a plus sign are kept.
     */
    @JsonProperty("mobile_number")
    private String mobile_number;

    @JsonProperty("city")
    private String city;

    public String getName() {
        return name;
    }

    public String getOwnerName() {
        return owner_name;
    }

    public String getMobileNumber() {
        return mobile_number;
    }

    public String getCity() {
        return city;
    }
}
