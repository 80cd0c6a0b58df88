/*
 * Plain HmsClient subtype that serves as the client type for the SNS call classes. It passes the
 * context, settings and both connection listeners straight to HmsClient and adds nothing of its
 * own.
 */
package com.huawei.hms.support.api.sns.json;

import android.content.Context;

import com.huawei.hms.common.internal.ClientConnection;
import com.huawei.hms.common.internal.ClientSettings;
import com.huawei.hms.common.internal.HmsClient;

public class SnsHmsClient extends HmsClient {
    public SnsHmsClient(Context context, ClientSettings clientSettings, ClientConnection.ConnectionCallbacks connectionCallbacks,
                        ClientConnection.OnConnectionFailedListener connectionFailedListener) {
        super(context, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
