/*
 * Decrypt response that takes the "result" string from the JSON.
 */
package com.huawei.hms.support.api.entity.tss;

public class DecryptDataResp extends CommonStringResp {
    public DecryptDataResp(String resp) throws Exception {
        super(resp);
    }
}
