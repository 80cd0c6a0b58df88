// Stand-in for the HMS IAP library's unconsumed-purchases result: purchase data JSON strings.
package com.huawei.hms.support.api.iap;

import java.util.ArrayList;

/**
 * Holds a purchase query's return code, error text, continuation token and purchase data strings.
 */
public class GetPurchasesResult {
    private final int returnCode;
    private final String errMsg;
    private final String continuationToken;
    private final ArrayList<String> inAppPurchaseDataList;

    public GetPurchasesResult(int returnCode, String errMsg, String continuationToken, ArrayList<String> inAppPurchaseDataList) {
        this.returnCode = returnCode;
        this.errMsg = errMsg;
        this.continuationToken = continuationToken;
        this.inAppPurchaseDataList = inAppPurchaseDataList;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getContinuationToken() {
        return continuationToken;
    }

    public ArrayList<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }
}
