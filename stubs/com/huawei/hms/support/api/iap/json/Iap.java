// Stand-in for the HMS IAP library's Iap: gives the billing client.
package com.huawei.hms.support.api.iap.json;

import android.content.Context;

public final class Iap {
    private Iap() {
    }

    public static IapClient getIapClient(Context context) {
        return new IapClient(context);
    }
}
