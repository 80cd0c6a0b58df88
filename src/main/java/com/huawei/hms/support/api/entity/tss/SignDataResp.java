/*
 * Signature response that takes the "result" string from the JSON.
 */
package com.huawei.hms.support.api.entity.tss;

public class SignDataResp extends CommonStringResp {
    public SignDataResp(String resp) throws Exception {
        super(resp);
    }
}
