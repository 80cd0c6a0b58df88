// Stand-in for the HMS account library's sign-in result: a Status and the HUAWEI ID, to and from JSON.
package com.huawei.hms.auth.api.signin;

import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiIdSignInResult {
    private Status status;
    private SignInHuaweiId signInHuaweiId;

    public HuaweiIdSignInResult() {
    }

    public HuaweiIdSignInResult(Status status, SignInHuaweiId signInHuaweiId) {
        this.status = status;
        this.signInHuaweiId = signInHuaweiId;
    }

    public Status getStatus() {
        return status;
    }

    public SignInHuaweiId getSignInHuaweiId() {
        return signInHuaweiId;
    }

    public String toJson() throws JSONException {
        JSONObject json = new JSONObject().put("status", new JSONObject()
                .put("statusCode", status.getStatusCode()).put("statusMessage", status.getStatusMessage()));
        if (signInHuaweiId != null) {
            json.put("signInHuaweiId", signInHuaweiId.toJson());
        }
        return json.toString();
    }

    public HuaweiIdSignInResult fromJson(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        JSONObject statusJson = json.getJSONObject("status");
        status = new Status(statusJson.getInt("statusCode"), statusJson.optString("statusMessage", null));
        JSONObject account = json.optJSONObject("signInHuaweiId");
        signInHuaweiId = account == null ? null : SignInHuaweiId.fromJson(account);
        return this;
    }

    @Override
    public String toString() {
        return "HuaweiIdSignInResult{status=" + status + ", signInHuaweiId=" + signInHuaweiId + "}";
    }
}
