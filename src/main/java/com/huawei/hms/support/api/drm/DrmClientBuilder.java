package com.huawei.hms.support.api.drm;

import android.content.Context;

import com.huawei.hms.common.internal.a_2;
import com.huawei.hms.common.internal.e;
import com.huawei.hms.common.internal.i;

/**
 * drm client builder
 */
public class DrmClientBuilder extends a_2<DrmHmsClient, DrmOptions> {
    /**
     * The builder is handed to HuaweiApi by DrmClientImpl; it only passes its arguments straight
     * through to DrmHmsClient.
     */
    @Override
    public DrmHmsClient buildClient(Context context, i clientSettings, e.c callbacks, e.a_2 listener) {
        return new DrmHmsClient(context, clientSettings, callbacks, listener);
    }
}
