/*
 * Carries the License produced by parsing, which may be null until set.
 */
package com.huawei.hms.support.api.entity.drm;

import com.huawei.hms.support.api.entity.drm.base.BaseResp;

public class ParseLicenseResp extends BaseResp {
    private License license;

    public void setLicense(License license) {
        this.license = license;
    }

    /**
     * Adds the license after BaseResp's own text; a null license prints as license=[null].
     */
    @Override
    public String toString() {
        return super.toString() + "|license=[" + license + "]" ;
    }

    public License getLicense() {
        return this.license;
    }
}
