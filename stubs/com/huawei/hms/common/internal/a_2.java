// Stand-in for the HMS client library's client builder: makes the client that an API's calls run on.
package com.huawei.hms.common.internal;

import android.content.Context;

import com.huawei.hms.api.Api;

public abstract class a_2<TClient extends o, TOption extends Api.ApiOptions> {
    public abstract TClient buildClient(Context context, i clientSettings, e.c connectionCallbacks, e.a_2 connectionFailedListener);
}
