/*
 * Parses the verify answer from JSON text in its constructor, so any object that gets built holds
 * a parsed value.
 */
package com.huawei.hms.support.api.entity.tss;

import com.huawei.hms.core.aidl.annotation.Packed;
import com.huawei.hms.support.api.entity.tss.base.BaseResp;

import org.json.JSONObject;

public class VerifySignatureResp extends BaseResp {

    @Packed
    private boolean result;

    /**
     * Requires a top-level boolean "result" entry: whether the signature matched.
     */
    public VerifySignatureResp(String resp) throws Exception {
        JSONObject wrapper = new JSONObject(resp);
        // getBoolean also accepts the strings "true" or "false"; any other value throws.
        this.result = wrapper.getBoolean("result");
    }

    public boolean getResult() {
        return this.result;
    }
}
