/*
 * Request for secret information bound to one license, chosen by licenseId alone.
 */
package com.huawei.hms.support.api.entity.drm;

import com.huawei.hms.support.api.entity.drm.base.BaseRequ;

public class GetSecretInfoRequ extends BaseRequ {

    private String licenseId;

    /**
     * Prints the license id inside braces; an unset id shows as licenseId='null'.
     */
    @Override
    public String toString() {
        return "DecryptRequ{" +
                "licenseId='" + licenseId + '\'' +
                '}';
    }

    public String getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }
}
