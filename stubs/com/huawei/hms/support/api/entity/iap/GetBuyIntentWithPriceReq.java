// Stand-in for the HMS IAP library's request for a pay Intent with a price.
package com.huawei.hms.support.api.entity.iap;

public class GetBuyIntentWithPriceReq {
    public String productId;
    public int priceType;
    public String productName;
    public String amount;
    public String country;
    public String currency;
    public String sdkChannel;
    public String serviceCatalog;
    public String developerPayload;
}
