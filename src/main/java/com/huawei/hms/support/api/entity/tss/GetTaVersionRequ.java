package com.huawei.hms.support.api.entity.tss;

import com.huawei.hms.support.api.entity.tss.base.BaseRequ;

import org.json.JSONObject;

/**
 * Asks for the version of the trusted application.
 */
public class GetTaVersionRequ extends BaseRequ {

    /**
     * The operation takes no input, so the body is always "{}".
     */
    public String toJson() {
        return new JSONObject().toString();
    }
}
