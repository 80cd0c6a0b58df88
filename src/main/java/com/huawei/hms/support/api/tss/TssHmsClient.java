/*
 * Binds the TSS API to the HmsClient base: the constructor forwards all arguments to it, and the
 * only addition is a fixed minimum APK version.
 */
package com.huawei.hms.support.api.tss;

import android.content.Context;

import com.huawei.hms.common.internal.ClientConnection;
import com.huawei.hms.common.internal.ClientSettings;
import com.huawei.hms.common.internal.HmsClient;

public class TssHmsClient extends HmsClient{

    public TssHmsClient(final Context context, final ClientSettings clientSettings,
                        final ClientConnection.ConnectionCallbacks connectionCallbacks,
                        final ClientConnection.OnConnectionFailedListener connectionFailedListener) {
        super(context, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    public int getMinApkVersion() {
        // Constant for every instance, independent of context or settings.
        return 20700200;
    }
}
