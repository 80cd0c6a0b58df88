/*
 * Empty options object; HmsDrm passes a fresh one into DrmClientImpl.
 */
package com.huawei.hms.support.api.drm;

import com.huawei.hms.api.Api;

/**
 * drm api options
 */
public class DrmOptions implements Api.ApiOptions.Optional {

    public DrmOptions(){

    }
}
