/*
 * Holds one order as read from JSON, with its product lines. Jackson fills the private fields by
 * their @JsonProperty names and the class offers only getters, so an order is read-only once
 * built. Product is also Serializable, as Java serialization of an order needs its products to be.
 */
package com.velletra.sales.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A placed order. order_status: -1 deleted, 0 cancelled, 1 complete, 2 pending, 3 on hold.
 */
public class OrderModel implements Serializable {

    @JsonProperty("id")
    private int id;

    @JsonProperty("transaction_id")
    private String transactionId;

    @JsonProperty("so_name")
    private String soName;

    @JsonProperty("dealer_name")
    private String dealer_name;

    /**
     * Amounts come in mixed types: subtotal and bill_amount stay as the received text, while
     * grandtotal is parsed to a double.
     */
    @JsonProperty("subtotal")
    private String subtotal;

    @JsonProperty("grandtotal")
    private double grandtotal;

    /**
     * Dates such as created_at and delivery_at are kept as text, and nothing here parses them.
     */
    @JsonProperty("created_at")
    private String createdAt;

    /**
     * An absent order_status leaves the int at 0, which the status table above reads as cancelled.
     */
    @JsonProperty("order_status")
    private int orderStatus;

    @JsonProperty("order_status_note")
    private String orderStatusNote;

    @JsonProperty("challan_number")
    private String challanNumber;

    @JsonProperty("transport_name")
    private String transportName;

    @JsonProperty("bill_number")
    private String billNumber;

    @JsonProperty("bill_amount")
    private String billAmount;

    @JsonProperty("delivery_at")
    private String delivery_at;

    @JsonProperty("note")
    private String note;

    @JsonProperty("lr_slip")
    private String lr_slip;

    /**
     * Null when the reply carries no products key, so callers iterating it must check first.
     */
    @JsonProperty("products")
    private List<Product> products;

    public int getId() {
        return id;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getSoName() {
        return soName;
    }

    public String getDealer_name() {
        return dealer_name;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public double getGrandtotal() {
        return grandtotal;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusNote() {
        return orderStatusNote;
    }

    public String getChallanNumber() {
        return challanNumber;
    }

    public String getTransportName() {
        return transportName;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getDelivery_at() {
        return delivery_at;
    }

    public String getNote() {
        return note;
    }

    public String getlr_slip() {
        return lr_slip;
    }

    public List<Product> getProducts() {
        return products;
    }
}
