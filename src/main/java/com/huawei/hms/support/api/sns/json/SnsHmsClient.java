package com.huawei.hms.support.api.sns.json;

import android.content.Context;

import com.huawei.hms.common.internal.e;
import com.huawei.hms.common.internal.i;
import com.huawei.hms.common.internal.o;

/**
 * Adds no behaviour of its own; it is the client type the calls here are bound to.
 */
public class SnsHmsClient extends o {
    public SnsHmsClient(Context context, i iVar, e.c cVar, e.a_2 aVar) {
        super(context, iVar, cVar, aVar);
    }
}
