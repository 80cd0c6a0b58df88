/*
 * Encrypt response that takes the "result" string from the JSON.
 */
package com.huawei.hms.support.api.entity.tss;

public class EncryptDataResp extends CommonStringResp {
    public EncryptDataResp(String resp) throws Exception {
        super(resp);
    }
}
