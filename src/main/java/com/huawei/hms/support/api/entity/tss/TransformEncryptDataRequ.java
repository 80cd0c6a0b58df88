package com.huawei.hms.support.api.entity.tss;

import com.huawei.hms.core.aidl.annotation.Packed;
import com.huawei.hms.support.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Re-encrypts secret (Base64) from the key of alias to the key of targetAlias; seed, info, okmLen and iv serve both keys.
 */
public class TransformEncryptDataRequ extends DecryptDataRequ {

    private static final String TAG = "TransformEncryptDataRequ";

    @Packed
    private String targetAlias;

    public void setTargetAlias(String targetAlias) {
        this.targetAlias = targetAlias;
    }

    /**
     * The decrypt request's keys plus targetAlias.
     */
    @Override
    public String toJson() {
        try {
            return new JSONObject(super.toJson()).put("targetAlias", this.targetAlias).toString();
        } catch (JSONException e) {
            Logger.d(TAG, "toJson failed");
            return super.toJson();
        }
    }
}
