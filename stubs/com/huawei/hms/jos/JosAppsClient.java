// Stand-in for the HMS JOS library's init client: init() marks the app's game services initialised.
package com.huawei.hms.jos;

import android.content.Context;

import standin.HmsAccounts;

public class JosAppsClient {
    private final Context context;

    JosAppsClient(Context context) {
        this.context = context;
    }

    public void init() {
        HmsAccounts.setGameInit(context);
    }
}
