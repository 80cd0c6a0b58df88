/*
 * Reports, as an int count, how many local licenses a removal reached.
 */
package com.huawei.hms.support.api.entity.drm;

import com.huawei.hms.support.api.entity.drm.base.BaseResp;

public class RemoveLocalLicenseResp extends BaseResp {
    private int count;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }
}
