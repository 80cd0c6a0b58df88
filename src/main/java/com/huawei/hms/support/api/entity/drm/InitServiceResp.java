/*
 * Answers service initialization with two long version codes, one for HMS and one for DRM. Both
 * stay 0 until their setters run.
 */
package com.huawei.hms.support.api.entity.drm;

import com.huawei.hms.support.api.entity.drm.base.BaseResp;

public class InitServiceResp extends BaseResp {

    /* HMS版本 */
    private long hmsVersionCode;

    /* DRM版本 */
    private long drmVersionCode;

    public long getHmsVersionCode() {
        return hmsVersionCode;
    }

    public void setHmsVersionCode(long hmsVersionCode) {
        this.hmsVersionCode = hmsVersionCode;
    }

    public long getDrmVersionCode() {
        return drmVersionCode;
    }

    public void setDrmVersionCode(long drmVersionCode) {
        this.drmVersionCode = drmVersionCode;
    }
}
