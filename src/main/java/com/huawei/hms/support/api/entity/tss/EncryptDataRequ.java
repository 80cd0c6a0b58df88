/*
 * Builds an encryption request: setters fill the packed fields, and toJson turns them into the
 * JSON body under keys named like the fields.
 */
package com.huawei.hms.support.api.entity.tss;

import com.huawei.hms.core.aidl.annotation.Packed;
import com.huawei.hms.support.api.entity.tss.base.BaseRequ;
import com.huawei.hms.support.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Encrypts data (UTF-8 text) under the key derived from alias, seed and info to okmLen bytes; iv is Base64.
 */
public class EncryptDataRequ extends BaseRequ {

    private static final String TAG = "EncryptDataRequ";

    @Packed
    private String algorithm;
    @Packed
    private int okmLen;
    @Packed
    private String seed;
    @Packed
    private String info;
    @Packed
    private String iv;
    @Packed
    private String alias;
    @Packed
    private String data;

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setOkmLen(int okmLen) {
        this.okmLen = okmLen;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public void setAlias(String alias) {
        this.alias = alias;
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
            msgBody.put("algorithm", this.algorithm);
            // Unlike the string keys, this one is always written, and it is 0 when setOkmLen was
            // never called.
            msgBody.put("okmLen", this.okmLen);
            msgBody.put("seed", this.seed);
            msgBody.put("info", this.info);
            msgBody.put("iv", this.iv);
            msgBody.put("alias", this.alias);
            msgBody.put("data", this.data);
        } catch (JSONException e) {
            // On a JSONException only a debug line is logged, and the keys put so far are still
            // returned, so a partial body can go out.
            Logger.d(TAG, "toJson failed");
        }

        // Gives compact JSON text; for example, with only okmLen 16 and alias "k" set, the body
        // holds just those two keys.
        return msgBody.toString();
    }
}
