/*
 * Holds the secretInfo string that answers a GetSecretInfoRequ, with no parsing or checks.
 */
package com.huawei.hms.support.api.entity.drm;

import com.huawei.hms.support.api.entity.drm.base.BaseResp;

public class GetSecretInfoResp extends BaseResp {
    /** secretInfo */
    private String secretInfo;

    public void setSecretInfo(String secretInfo) {
        this.secretInfo = secretInfo;
    }

    public String getSecretInfo() {
        return secretInfo;
    }
}
