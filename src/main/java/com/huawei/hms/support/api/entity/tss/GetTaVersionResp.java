/*
 * Reads the TA version out of a response body given as JSON text. Malformed text makes the
 * JSONObject constructor throw, so no object is built.
 */
package com.huawei.hms.support.api.entity.tss;

import com.huawei.hms.core.aidl.annotation.Packed;
import com.huawei.hms.support.api.entity.tss.base.BaseResp;

import org.json.JSONObject;

public class GetTaVersionResp extends BaseResp {

    @Packed
    private String taVersion;

    /**
     * Requires a top-level "taVersion" entry; getString throws when it is absent.
     */
    public GetTaVersionResp(String resp) throws Exception {
        JSONObject wrapper = new JSONObject(resp);
        this.taVersion = wrapper.getString("taVersion");
    }

    /**
     * Holds whatever string the taVersion entry held.
     */
    public String getTaVersion() {
        return this.taVersion;
    }
}
