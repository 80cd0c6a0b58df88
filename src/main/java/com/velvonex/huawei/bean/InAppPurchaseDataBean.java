/*
 * Holder for three fields of a purchase JSON; developerPayload has neither getter nor setter, so
 * only reflection such as Gson's can set it.
 */
package com.velvonex.huawei.bean;

/**
 * IAP 购买数据（InAppPurchaseData 的 JSON）
 */
public class InAppPurchaseDataBean {
    private String purchaseToken;
    private String productId;
    private String developerPayload;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
