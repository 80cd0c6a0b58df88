/*
 * Holds the HMAC value that answers a CalHmacRequ, kept as a string next to what BaseResp already
 * carries.
 */
package com.huawei.hms.support.api.entity.drm;

import com.huawei.hms.support.api.entity.drm.base.BaseResp;

public class CalHmacResp extends BaseResp {
    /** hmacResult */
    private String hmacResult;

    public void setHmacResult(String hmacResult) {
        this.hmacResult = hmacResult;
    }

    public String getHmacResult() {
        return hmacResult;
    }
}
