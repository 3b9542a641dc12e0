/*
 * Carries a user's profile fields as plain strings that Jackson binds to JSON keys, with
 * mobile_number the only key renamed from snake_case to a camelCase field. Null fields are skipped
 * on output, and the remaining keys follow the declared order. Undeclared keys go to a side map
 * and are written back, so extra server fields survive a read and write.
 */
package com.velletra.sales.model;


import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * <h>ProfileModel</h>
 * Model class for Profile details
 * <p>
 * <h4>
 * 1. getFirstname(): return, String
 * 2. getLastname(): return, String
 * 3. getMobileNumber(): return, String
 * 4. getEmail(): return, String
 * 5. getVillage(): return, String
 * 6. getTaluka(): return, String
 * 7. getDistrict(): return, String
 * 8. getPincode(): return, String
 * 9. getProfile(): return, String
 * </h4>
 * <p>
 * methods to set these both as well as additional properties
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "firstname",
        "lastname",
        "mobile_number",
        "email",
        "village",
        "taluka",
        "district",
        "pincode",
        "profile"
})

public class ProfileModel implements Serializable {

    // Every field is a String, mobile_number and pincode included, so leading zeros and formatting
    // are kept exactly as sent; the setters do no validation or trimming.
    @JsonProperty("firstname")
    private String firstname;
    @JsonProperty("lastname")
    private String lastname;
    @JsonProperty("mobile_number")
    private String mobileNumber;
    @JsonProperty("email")
    private String email;
    @JsonProperty("village")
    private String village;
    @JsonProperty("taluka")
    private String taluka;
    @JsonProperty("district")
    private String district;
    @JsonProperty("pincode")
    private String pincode;
    // The profile value is not interpreted in this class; it is stored and written back as the raw
    // string.
    @JsonProperty("profile")
    private String profile;


    // Filled only through the any-setter below; while it is empty, a profile serializes just its
    // declared keys.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("firstname")
    public String getFirstname() {
        return firstname;
    }

    @JsonProperty("firstname")
    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    @JsonProperty("lastname")
    public String getLastname() {
        return lastname;
    }

    @JsonProperty("lastname")
    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    @JsonProperty("mobile_number")
    public String getMobileNumber() {
        return mobileNumber;
    }

    @JsonProperty("mobile_number")
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    @JsonProperty("email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("email")
    public void setEmail(String email) {
        this.email = email;
    }

    @JsonProperty("village")
    public String getVillage() {
        return village;
    }

    @JsonProperty("village")
    public void setVillage(String village) {
        this.village = village;
    }

    @JsonProperty("taluka")
    public String getTaluka() {
        return taluka;
    }

    @JsonProperty("taluka")
    public void setTaluka(String taluka) {
        this.taluka = taluka;
    }

    @JsonProperty("district")
    public String getDistrict() {
        return district;
    }

    @JsonProperty("district")
    public void setDistrict(String district) {
        this.district = district;
    }

    @JsonProperty("pincode")
    public String getPincode() {
        return pincode;
    }

    @JsonProperty("pincode")
    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    @JsonProperty("profile")
    public String getProfile() {
        return profile;
    }

    @JsonProperty("profile")
    public void setProfile(String profile) {
        this.profile = profile;
    }


    // Hands out the map itself, so edits by callers show up in later output.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Unknown keys are stored as whatever Jackson parsed them into, such as a Map for a nested
    // object; a later duplicate key replaces the earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
