package com.huawei.hms.support.api.tss;

import android.content.Context;

import com.huawei.hms.common.internal.e;
import com.huawei.hms.common.internal.i;
import com.huawei.hms.common.internal.o;

/**
 * Client for the TSS calls. The only behavior it adds to its base class is a fixed minimum
 * version.
 */
public class TssHmsClient extends o{

    public TssHmsClient(final Context context, final i clientSettings,
                        final e.c connectionCallbacks,
                        final e.a_2 connectionFailedListener) {
        super(context, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public int getMinApkVersion() {
        return 20700200;
    }
}
