/*
 * Holds the licenseReq string produced for a GenerateLicenseRequ, next to what BaseResp carries.
 */
package com.huawei.hms.support.api.entity.drm;

import com.huawei.hms.support.api.entity.drm.base.BaseResp;

public class GenerateLicenseResp extends BaseResp {
    /** licenseReq */
    private String licenseReq;

    public String getLicenseReq() {
        return licenseReq;
    }

    public void setLicenseReq(String licenseReq) {
        this.licenseReq = licenseReq;
    }
}
