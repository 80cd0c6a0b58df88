/*
 * Supplies the client factory for TSS: given a context, settings and connection callbacks, it
 * builds a TssHmsClient, typed to the TssOptions option class.
 */
package com.huawei.hms.support.api.tss;

import android.content.Context;

import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.ClientConnection;
import com.huawei.hms.common.internal.ClientSettings;

public class TssClientBuilder extends AbstractClientBuilder<TssHmsClient, TssOptions>{

    @Override
    public TssHmsClient buildClient(final Context context, final ClientSettings clientSettings,
                                    final ClientConnection.ConnectionCallbacks connectionCallbacks,
                                    final ClientConnection.OnConnectionFailedListener connectionFailedListener) {
        // Arguments pass through unchanged, and each call yields a fresh client.
        return new TssHmsClient(context, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
