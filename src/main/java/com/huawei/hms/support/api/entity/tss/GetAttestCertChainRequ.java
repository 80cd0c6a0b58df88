package com.huawei.hms.support.api.entity.tss;

import com.huawei.hms.core.aidl.annotation.Packed;
import com.huawei.hms.support.api.entity.tss.base.BaseRequ;
import com.huawei.hms.support.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for the attestation certificate chain of the key pair of alias.
 */
public class GetAttestCertChainRequ extends BaseRequ {

    private static final String TAG = "GetAttestCertChainRequ";

    @Packed
    private String alias;

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * JSONObject.put with a null value drops that key, so null strings are omitted.
     */
    public String toJson() {
        JSONObject msgBody = new JSONObject();
        try {
            msgBody.put("alias", this.alias);
        } catch (JSONException e) {
            Logger.d(TAG, "toJson failed");
        }

        return msgBody.toString();
    }
}
