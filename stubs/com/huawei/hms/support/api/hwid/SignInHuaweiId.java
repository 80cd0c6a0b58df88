// Stand-in for the HMS account library's SignInHuaweiId: the signed-in HUAWEI ID (open id and name).
package com.huawei.hms.support.api.hwid;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the open id and display name; the HMS class also carries the union id, photo URL and
 * tokens.
 */
public class SignInHuaweiId {
    private final String openId;
    private final String displayName;

    public SignInHuaweiId(String openId, String displayName) {
        this.openId = openId;
        this.displayName = displayName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("openId", openId).put("displayName", displayName);
    }

    public static SignInHuaweiId fromJson(JSONObject json) {
        return new SignInHuaweiId(json.optString("openId", null), json.optString("displayName", null));
    }

    @Override
    public String toString() {
        return "SignInHuaweiId{openId=" + openId + ", displayName=" + displayName + "}";
    }
}
