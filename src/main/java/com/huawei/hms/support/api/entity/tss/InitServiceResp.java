/*
 * Response whose constructor ignores its string argument entirely.
 */
package com.huawei.hms.support.api.entity.tss;

import com.huawei.hms.support.api.entity.tss.base.BaseResp;

public class InitServiceResp extends BaseResp {
    public InitServiceResp(String resp) throws Exception {
    }
}
