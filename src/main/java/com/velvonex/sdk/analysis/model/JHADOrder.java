package com.velvonex.sdk.analysis.model;

/** A payment order; its status tells a started order from a paid one. */
public class JHADOrder {
    private String orderId;
    private String productId;
    private double amount;
    private String status;

    public JHADOrder(String orderId, String productId, double amount, String status) {
        this.orderId = orderId;
        this.productId = productId;
        this.amount = amount;
        this.status = status;
    }
}
