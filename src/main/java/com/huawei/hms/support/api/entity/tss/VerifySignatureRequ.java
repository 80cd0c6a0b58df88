package com.huawei.hms.support.api.entity.tss;

import com.huawei.hms.core.aidl.annotation.Packed;
import com.huawei.hms.support.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks signature (Base64) over data (UTF-8 text) with the public key of alias.
 */
public class VerifySignatureRequ extends SignDataRequ {

    private static final String TAG = "VerifySignatureRequ";

    @Packed
    private String signature;

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * The sign request's keys plus signature.
     */
    @Override
    public String toJson() {
        try {
            return new JSONObject(super.toJson()).put("signature", this.signature).toString();
        } catch (JSONException e) {
            Logger.d(TAG, "toJson failed");
            return super.toJson();
        }
    }
}
