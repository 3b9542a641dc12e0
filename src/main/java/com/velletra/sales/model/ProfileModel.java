package com.velletra.sales.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import s1.AnyGetter;
import s1.AnySetter;
import s1.Extra;
import s1.Include;
import s1.Property;
import s1.PropertyOrder;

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

@Include(Include.Mode.NON_NULL)
@PropertyOrder({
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

    // All fields are Strings, including mobileNumber and pincode, so leading zeros and formatting
    // are kept exactly as given. No setter checks their format. No serialVersionUID is declared,
    // so the computed one changes whenever the class shape changes.
    @Property("firstname")
    private String firstname;
    @Property("lastname")
    private String lastname;
    @Property("mobile_number")
    private String mobileNumber;
    @Property("email")
    private String email;
    @Property("village")
    private String village;
    @Property("taluka")
    private String taluka;
    @Property("district")
    private String district;
    @Property("pincode")
    private String pincode;
    @Property("profile")
    private String profile;


    // Built at construction, so setAdditionalProperty never meets a null map. Java serialization
    // of this class throws NotSerializableException if any value here is not Serializable.
    @Extra
    private Map<String, Object> additionalProperties = new HashMap<>();

    @Property("firstname")
    public String getFirstname() {
        return firstname;
    }

    @Property("firstname")
    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    @Property("lastname")
    public String getLastname() {
        return lastname;
    }

    @Property("lastname")
    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    @Property("mobile_number")
    public String getMobileNumber() {
        return mobileNumber;
    }

    @Property("mobile_number")
    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    @Property("email")
    public String getEmail() {
        return email;
    }

    @Property("email")
    public void setEmail(String email) {
        this.email = email;
    }

    @Property("village")
    public String getVillage() {
        return village;
    }

    @Property("village")
    public void setVillage(String village) {
        this.village = village;
    }

    @Property("taluka")
    public String getTaluka() {
        return taluka;
    }

    @Property("taluka")
    public void setTaluka(String taluka) {
        this.taluka = taluka;
    }

    @Property("district")
    public String getDistrict() {
        return district;
    }

    @Property("district")
    public void setDistrict(String district) {
        this.district = district;
    }

    @Property("pincode")
    public String getPincode() {
        return pincode;
    }

    @Property("pincode")
    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    @Property("profile")
    public String getProfile() {
        return profile;
    }

    @Property("profile")
    public void setProfile(String profile) {
        this.profile = profile;
    }


    // Returns the live map, not a copy, so edits through it change this object.
    @AnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A repeated name overwrites the earlier value.
    @AnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
