// Stand-in for the HMS client library's client builder: makes the client that an API's calls run on.
package com.huawei.hms.common.internal;

import android.content.Context;

import com.huawei.hms.api.Api;

public abstract class AbstractClientBuilder<TClient extends HmsClient, TOption extends Api.ApiOptions> {
    public abstract TClient buildClient(Context context, ClientSettings clientSettings,
                                        ClientConnection.ConnectionCallbacks connectionCallbacks,
                                        ClientConnection.OnConnectionFailedListener connectionFailedListener);
}
