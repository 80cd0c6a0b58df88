/*
 * Entry point that lazily creates one shared DrmClientImpl; the first caller's context is kept and
 * later contexts are ignored.
 */
package com.huawei.hms.support.api.drm;

import android.content.Context;

/**
 * drm interface
 */
public class HmsDrm {

    private static DrmClient drmClient;

    public static synchronized DrmClient getDrmClient(Context context){
        if(drmClient == null){
            drmClient = new DrmClientImpl(context, new DrmOptions());
        }
        return drmClient;
    }
}
