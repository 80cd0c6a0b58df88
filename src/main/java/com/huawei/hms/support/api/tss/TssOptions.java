package com.huawei.hms.support.api.tss;

import com.huawei.hms.api.Api;

/**
 * tss api options
 */
public class TssOptions implements Api.ApiOptions.Optional {

    /**
     * Holds no settings; HmsTss always passes a fresh instance.
     */
    public TssOptions() {

    }
}
