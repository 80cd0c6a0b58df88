/*
 * Holds the parameters for a decrypt request and serialises them to a JSON string with toJson.
 * Callers fill the fields through the setters first, because toJson reads whatever is set at the
 * time it is called. okmLen is an int and is always present in the output, defaulting to 0. The
 * string fields are left out of the output while they are null.
 */
package com.huawei.hms.support.api.entity.tss;

import com.huawei.hms.core.aidl.annotation.Packed;
import com.huawei.hms.support.api.entity.tss.base.BaseRequ;
import com.huawei.hms.support.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class DecryptDataRequ extends BaseRequ {

    private static final String TAG = "DecryptDataRequ";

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
    private String secret;

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public int getOkmLen() {
        return okmLen;
    }

    public void setOkmLen(int okmLen) {
        this.okmLen = okmLen;
    }

    public String getSeed() {
        return seed;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    /**
     * With org.json, putting a null value removes the key, so unset string fields do not appear in
     * the result. For example, with only algorithm set and okmLen 32, the output holds just those
     * two keys.
     */
    public String toJson() {
        JSONObject msgBody = new JSONObject();
        try {
            msgBody.put("algorithm", this.algorithm);
            msgBody.put("okmLen", this.okmLen);
            msgBody.put("seed", this.seed);
            msgBody.put("info", this.info);
            msgBody.put("iv", this.iv);
            msgBody.put("alias", this.alias);
            msgBody.put("secret", this.secret);
        } catch (JSONException e) {
            Logger.d(TAG, "toJson failed");
        }

        return msgBody.toString();
    }
}
