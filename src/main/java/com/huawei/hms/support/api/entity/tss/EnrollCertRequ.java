package com.huawei.hms.support.api.entity.tss;

import com.huawei.hms.core.aidl.annotation.Packed;
import com.huawei.hms.support.api.entity.tss.base.BaseRequ;
import com.huawei.hms.support.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for a certificate with the given subject (an X.500 name) for the key pair of alias.
 */
public class EnrollCertRequ extends BaseRequ {

    private static final String TAG = "EnrollCertRequ";

    @Packed
    private String alias;
    @Packed
    private String subject;

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * JSONObject.put with a null value drops that key, so null strings are omitted.
     */
    public String toJson() {
        JSONObject msgBody = new JSONObject();
        try {
            msgBody.put("alias", this.alias);
            msgBody.put("subject", this.subject);
        } catch (JSONException e) {
            Logger.d(TAG, "toJson failed");
        }

        return msgBody.toString();
    }
}
