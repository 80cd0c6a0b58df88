package com.huawei.hms.support.api.drm;

import android.content.Context;

import com.huawei.hms.common.internal.ClientConnection;
import com.huawei.hms.common.internal.ClientSettings;
import com.huawei.hms.common.internal.HmsClient;

/**
 * drm hms client implementation
 */
public class DrmHmsClient extends HmsClient {

    public DrmHmsClient(Context context, ClientSettings clientSettings,
                        ClientConnection.ConnectionCallbacks callbacks,
                        ClientConnection.OnConnectionFailedListener listener) {
        super(context, clientSettings, callbacks, listener);
    }

    /**
     * The minimum APK version this client reports to its HmsClient base class; the value is returned
     * unchanged on every call.
     */
    @Override
    public int getMinApkVersion() {
        return 20700200;
    }
}
