/*
 * Request to remove one kept license, identified by licenseId, which stays null until setLicenseId
 * is called.
 */
package com.huawei.hms.support.api.entity.drm;

import com.huawei.hms.support.api.entity.drm.base.BaseRequ;

/**
 * Names the kept license to remove.
 */
public class RemoveLocalLicenseRequ extends BaseRequ {

    private String licenseId;

    public String getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }
}
