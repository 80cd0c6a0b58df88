/*
 * Passes a license response string, together with the server's return code, to be parsed.
 * ParseLicenseResp carries the result.
 */
package com.huawei.hms.support.api.entity.drm;

import com.huawei.hms.support.api.entity.drm.base.BaseRequ;

public class ParseLicenseRequ extends BaseRequ {
    /** licenseResp */
    private String licenseResp;

    /** serverRtnCode */
    private int serverRtnCode;


    /**
     * Prints only the license response string; the server return code does not appear.
     */
    @Override
    public String toString() {
        return "GenerateLicenseRequ{" +
                "licenseResp='" + licenseResp + '\'' +
                '}';
    }

    public String getLicenseResp() {
        return licenseResp;
    }

    public void setLicenseResp(String licenseResp) {
        this.licenseResp = licenseResp;
    }

    public int getServerRtnCode() {
        return serverRtnCode;
    }

    /**
     * Stored without checking, so 0 and negative codes are kept as set.
     */
    public void setServerRtnCode(int serverRtnCode) {
        this.serverRtnCode = serverRtnCode;
    }
}
