/*
 * Factory that HuaweiApi uses to create the connection client: DrmClientImpl hands one shared
 * static instance to its base class, and buildClient returns a DrmHmsClient built from the given
 * context, settings, callbacks and failure listener.
 */
package com.huawei.hms.support.api.drm;

import android.content.Context;

import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.ClientConnection;
import com.huawei.hms.common.internal.ClientSettings;

/**
 * drm client builder
 */
public class DrmClientBuilder extends AbstractClientBuilder<DrmHmsClient, DrmOptions> {
    @Override
    public DrmHmsClient buildClient(Context context, ClientSettings clientSettings,
                                    ClientConnection.ConnectionCallbacks callbacks,
                                    ClientConnection.OnConnectionFailedListener listener) {
        return new DrmHmsClient(context, clientSettings, callbacks, listener);
    }
}
