/*
 * Wraps the single delivery_address string of a reply.
 */
package com.velletra.sales.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Where a dealer's orders are delivered.
 */
public class DeliveryAddressModel {

    @JsonProperty("delivery_address")
    private String deliveryAddress;

    public String getDeliveryAddress() {
        return deliveryAddress;
    }
}
