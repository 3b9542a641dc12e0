/*
 * Maps the sign-in reply; all fields are read-only after parsing.
 */
package com.velletra.sales.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of the sign-in calls: the session token and what the session keeps of the user.
 */
public class LoginResponse {

    @JsonProperty("status")
    private String status;

    @JsonProperty("message")
    private String message;

    @JsonProperty("token")
    private String token;

    /**
     * The key is spelled is_manger and must match the reply for Jackson to fill it; getIsManger
     * keeps that spelling.
     */
    @JsonProperty("is_manger")
    private int is_manger;

    @JsonProperty("pending_list")
    private int pending_list;

    /**
     * An integer flag as served; like the other primitives here, it reads 0 when the key is
     * missing.
     */
    @JsonProperty("is_checkout_5k")
    private int is_checkout_5k;

    @JsonProperty("firstname")
    private String firstname;

    @JsonProperty("lastname")
    private String lastname;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public int getIsManger() {
        return is_manger;
    }

    public int getPending_list() {
        return pending_list;
    }

    public int getIsCheckout5k() {
        return is_checkout_5k;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    @Override
    public String toString() {
        // The token, the names and is_checkout_5k are left out of this text.
        return "LoginResponse{status='" + status + "', message='" + message + "', is_manger=" + is_manger
                + ", pending_list=" + pending_list + "}";
    }
}
