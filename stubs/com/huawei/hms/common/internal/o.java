// Stand-in for the HMS client library's client base: the connection to the HMS Core service.
package com.huawei.hms.common.internal;

import android.content.Context;

public class o implements e {
    private final Context context;
    private final i clientSettings;

    public o(Context context, i clientSettings, e.c connectionCallbacks, e.a_2 connectionFailedListener) {
        this.context = context;
        this.clientSettings = clientSettings;
    }

    public Context getContext() {
        return context;
    }

    public i getClientSettings() {
        return clientSettings;
    }

    /** The lowest HMS Core version this client works with. */
    public int getMinApkVersion() {
        return 30000000;
    }

    @Override
    public boolean isConnected() {
        return true;
    }
}
