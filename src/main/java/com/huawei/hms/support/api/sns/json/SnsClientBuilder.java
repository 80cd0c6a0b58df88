package com.huawei.hms.support.api.sns.json;

import android.content.Context;

import com.huawei.hms.common.internal.a_2;
import com.huawei.hms.common.internal.e;
import com.huawei.hms.common.internal.i;

/**
 * sns client builder
 */
public class SnsClientBuilder extends a_2<SnsHmsClient, SnsOptions> {
    @Override
    public SnsHmsClient buildClient(Context context, i clientSettings, e.c callbacks, e.a_2 listener) {
        return new SnsHmsClient(context, clientSettings, callbacks, listener);
    }
}
