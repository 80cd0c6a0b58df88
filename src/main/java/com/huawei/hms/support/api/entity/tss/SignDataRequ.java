package com.huawei.hms.support.api.entity.tss;

import com.huawei.hms.core.aidl.annotation.Packed;
import com.huawei.hms.support.api.entity.tss.base.BaseRequ;
import com.huawei.hms.support.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs data (UTF-8 text) with the key pair of alias, using the signature algorithm named by algorithm.
 */
public class SignDataRequ extends BaseRequ {

    private static final String TAG = "SignDataRequ";

    @Packed
    private String alias;
    @Packed
    private String algorithm;
    @Packed
    private String data;

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * JSONObject.put with a null value drops that key, so null strings are omitted.
     */
    public String toJson() {
        JSONObject msgBody = new JSONObject();
        try {
            msgBody.put("alias", this.alias);
            msgBody.put("algorithm", this.algorithm);
            msgBody.put("data", this.data);
        } catch (JSONException e) {
            Logger.d(TAG, "toJson failed");
        }

        return msgBody.toString();
    }
}
