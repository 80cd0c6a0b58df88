package com.huawei.hms.support.api.sns.json;

import com.huawei.hms.api.Api;

/**
 * sns api options
 */
public class SnsOptions implements Api.ApiOptions.Optional {

    /**
     * Holds no settings.
     */
    public SnsOptions() {

    }
}
