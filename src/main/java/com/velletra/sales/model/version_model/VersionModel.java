/*
 * Holds a response carrying a username and profile, an isManager value, a pending_list count, an
 * is_checkout_5k value and the status, status_code and message fields, each bound by Jackson from
 * its JSON key. The accessors only read and write fields, and no value is validated.
 */
package com.velletra.sales.model.version_model;


import com.fasterxml.jackson.annotation.JsonProperty;

public class VersionModel {

    @JsonProperty("pending_list")
    private int pendingList;

    @JsonProperty("status_code")
    private int statusCode;

    @JsonProperty("profile")
    private String profile;

    /**
     * Unlike the other keys this one is camelCase, so the JSON must send isManager exactly; the
     * value is an int, not a boolean.
     */
    @JsonProperty("isManager")
    private int isManager;

    @JsonProperty("message")
    private String message;

    @JsonProperty("status")
    private String status;

    /**
     * The field keeps the underscore name, and the annotated getter and setter at the end of the
     * class bind the same is_checkout_5k key.
     */
    @JsonProperty("is_checkout_5k")
    private int is_checkout_5k;

    @JsonProperty("username")
    private String username;

    public void setIsManager(int isManager){
        this.isManager = isManager;
    }

    public int getIsManager(){
        return isManager;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public String getMessage(){
        return message;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public String getStatus(){
        return status;
    }

    public void setUsername(String username){
        this.username = username;
    }

    public String getUsername(){
        return username;
    }

    public void setPendingList(int pendingList){
        this.pendingList = pendingList;
    }

    public int getPendingList(){
        return pendingList;
    }

    public void setStatusCode(int statusCode){
        this.statusCode = statusCode;
    }

    public int getStatusCode(){
        return statusCode;
    }

    public void setProfile(String profile){
        this.profile = profile;
    }

    public String getProfile(){
        return profile;
    }

    /**
     * Labels its output Response rather than VersionModel and leaves out is_checkout_5k, so logged
     * text never shows that value.
     */
    @Override
    public String toString(){
        return
                "Response{" +
                        "pending_list = '" + pendingList + '\'' +
                        ",status_code = '" + statusCode + '\'' +
                        ",profile = '" + profile + '\'' +
                        ",isManager = '" + isManager + '\'' +
                        ",message = '" + message + '\'' +
                        ",status = '" + status + '\'' +
                        ",username = '" + username + '\'' +
                        "}";
    }

    @JsonProperty("is_checkout_5k")
    public int getIs_checkout_5k() {
        return is_checkout_5k;
    }

    @JsonProperty("is_checkout_5k")
    public void setIs_checkout_5k(int is_checkout_5k) {
        this.is_checkout_5k = is_checkout_5k;
    }
}
