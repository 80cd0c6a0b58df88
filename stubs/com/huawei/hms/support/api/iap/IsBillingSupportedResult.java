// Stand-in for the HMS IAP library's billing-support result.
package com.huawei.hms.support.api.iap;

public class IsBillingSupportedResult {
    private final int returnCode;

    public IsBillingSupportedResult(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
