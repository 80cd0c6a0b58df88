/*
 * Transform response that takes the "result" string from the JSON.
 */
package com.huawei.hms.support.api.entity.tss;

public class TransformEncryptDataResp extends CommonStringResp {
    public TransformEncryptDataResp(String resp) throws Exception {
        super(resp);
    }
}
