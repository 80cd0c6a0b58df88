/*
 * Mutable order bean that the game fills and passes to Channel.pay; each property is stored as
 * given, with no validation.
 */
package com.velvonex.base.bean;

/**
 * 游戏下单信息，金额单位为分
 */
public class Order {
    private String orderId;
    private String productId;
    private String productName;
    private String notifyUrl;
    /**
     * A double, so fractional values are kept as given; nothing here rounds the value or rejects
     * zero or negative amounts.
     */
    private double money;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
