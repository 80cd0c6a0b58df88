package com.huawei.hms.support.api.tss;

import android.content.Context;

import com.huawei.hms.common.internal.a_2;
import com.huawei.hms.common.internal.e;
import com.huawei.hms.common.internal.i;

/**
 * Factory that builds a new TssHmsClient for each request, passing the given settings and
 * callbacks through unchanged.
 */
public class TssClientBuilder extends a_2<TssHmsClient, TssOptions>{

    @Override
    public TssHmsClient buildClient(final Context context, final i clientSettings,
                                    final e.c connectionCallbacks,
                                    final e.a_2 connectionFailedListener) {
        return new TssHmsClient(context, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
