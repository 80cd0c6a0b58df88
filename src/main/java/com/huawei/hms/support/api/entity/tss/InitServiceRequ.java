/*
 * Holds a permission string for an init-service request and turns it into a one-key JSON object.
 */
package com.huawei.hms.support.api.entity.tss;

import com.huawei.hms.support.api.entity.tss.base.BaseRequ;
import com.huawei.hms.support.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class InitServiceRequ extends BaseRequ {

    private static final String TAG = "InitServiceRequ";
    private String permission;

    public String getPermission() {
        return this.permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    /**
     * A null permission gives "{}", because org.json drops keys whose value is null. A
     * JSONException is only logged.
     */
    public String toJson() {
        JSONObject msgBody = new JSONObject();

        try {
            msgBody.put("permission", this.permission);
        } catch (JSONException e) {
            Logger.d(TAG, "toJson failed");
        }

        return msgBody.toString();
    }
}
