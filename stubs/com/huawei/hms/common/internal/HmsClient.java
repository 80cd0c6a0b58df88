// Stand-in for the HMS client library's client base: the connection to the HMS Core service.
package com.huawei.hms.common.internal;

import android.content.Context;

public class HmsClient {
    private final Context context;

    public HmsClient(Context context, ClientSettings clientSettings,
                     ClientConnection.ConnectionCallbacks connectionCallbacks,
                     ClientConnection.OnConnectionFailedListener connectionFailedListener) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** The lowest HMS Core version this client works with. */
    public int getMinApkVersion() {
        return 30000000;
    }
}
