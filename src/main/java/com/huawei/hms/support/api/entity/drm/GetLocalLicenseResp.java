/*
 * Returns the licenses stored on the device as an array of License objects.
 */
package com.huawei.hms.support.api.entity.drm;

import com.huawei.hms.support.api.entity.drm.base.BaseResp;

public class GetLocalLicenseResp extends BaseResp {
    private License[] license;

    public void setLicense(License[] license) {
        this.license = license;
    }

    @Override
    public String toString() {
        // A null array prints as license=[null] and an empty one as license=[]. Two entries print
        // as [0]={...},[1]={...}, with a comma after the last one.
        String tmpLicense = null;
        if (null != license) {
            tmpLicense = "";
            for (int i = 0; i < license.length; ++i) {
                tmpLicense += "[" + i + "]={" + license[i] + "},";
            }
        }
        return super.toString() + "|license=[" + tmpLicense + "]" ;
    }

    public License[] getLicense() {
        return this.license;
    }
}
