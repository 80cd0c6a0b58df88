package com.huawei.hms.support.api.drm;

import android.content.Context;

import com.huawei.hms.common.internal.e;
import com.huawei.hms.common.internal.i;
import com.huawei.hms.common.internal.o;

/**
 * drm hms client implementation
 */
public class DrmHmsClient extends o {

    public DrmHmsClient(Context context, i clientSettings, e.c callbacks, e.a_2 listener) {
        super(context, clientSettings, callbacks, listener);
    }

    /**
     * The minimum APK version this client reports to its o base class; the value is returned
     * unchanged on every call.
     */
    @Override
    public int getMinApkVersion() {
        return 20700200;
    }
}
