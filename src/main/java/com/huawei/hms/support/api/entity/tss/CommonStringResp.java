/*
 * Builds a response from a JSON string by reading its required "result" string field.
 */
package com.huawei.hms.support.api.entity.tss;

import com.huawei.hms.core.aidl.annotation.Packed;
import com.huawei.hms.support.api.entity.tss.base.BaseResp;

import org.json.JSONObject;

public class CommonStringResp extends BaseResp {

    @Packed
    private String result;

    public CommonStringResp(String resp) throws Exception {
        // Throws if the input is not a JSON object or lacks "result". getString also converts
        // non-string values to text.
        JSONObject wrapper = new JSONObject(resp);
        this.result = wrapper.getString("result");
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return this.result;
    }
}
