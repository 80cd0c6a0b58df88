/*
 * Carries back an int array of lengths that answers an EncryptRequ; the same array reference is
 * stored and returned.
 */
package com.huawei.hms.support.api.entity.drm;

import com.huawei.hms.support.api.entity.drm.base.BaseResp;

public class EncryptResp extends BaseResp {
    /** dataLen */
    private int[] dataLen;

    public int[] getDataLen() {
        return dataLen;
    }

    public void setDataLen(int[] dataLen) {
        this.dataLen = dataLen;
    }
}
