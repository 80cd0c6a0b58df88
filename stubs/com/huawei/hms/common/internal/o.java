// Stand-in for the HMS client library's client base: the connection to the HMS Core service.
package com.huawei.hms.common.internal;

import android.content.Context;

public class o {
    private final Context context;

    public o(Context context, i clientSettings, e.c connectionCallbacks, e.a_2 connectionFailedListener) {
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
