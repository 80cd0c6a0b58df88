/*
 * Factory handed to the SNS API base class: it creates the SnsHmsClient, passing the context,
 * settings and connection callbacks straight through.
 */
package com.huawei.hms.support.api.sns.json;

import android.content.Context;

import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.ClientConnection;
import com.huawei.hms.common.internal.ClientSettings;

/**
 * sns client builder
 */
public class SnsClientBuilder extends AbstractClientBuilder<SnsHmsClient, SnsOptions> {
    @Override
    public SnsHmsClient buildClient(Context context, ClientSettings clientSettings, ClientConnection.ConnectionCallbacks callbacks, ClientConnection.OnConnectionFailedListener listener) {
        return new SnsHmsClient(context, clientSettings, callbacks, listener);
    }
}
