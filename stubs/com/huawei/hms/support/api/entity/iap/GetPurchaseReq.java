// Stand-in for the HMS IAP library's request for unconsumed purchases.
package com.huawei.hms.support.api.entity.iap;

public class GetPurchaseReq {
    public int priceType;
    public String continuationToken;
}
