/*
 * Request to generate a license for one key, identified only by keyId. GenerateLicenseResp carries
 * the answer.
 */
package com.huawei.hms.support.api.entity.drm;

import com.huawei.hms.core.aidl.annotation.Packed;
import com.huawei.hms.support.api.entity.drm.base.BaseRequ;

public class GenerateLicenseRequ extends BaseRequ {
    @Packed
    private String keyId;

    @Override
    public String toString() {
        return "GenerateLicenseRequ{" +
                "keyId='" + keyId + '\'' +
                '}';
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }
}
