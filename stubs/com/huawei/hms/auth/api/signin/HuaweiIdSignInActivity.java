// Stand-in for the HMS account app's sign-in screen: signs the app in with the device's HUAWEI ID and returns
// the HuaweiIdSignInResult JSON under HUAWEIID_SIGNIN_RESULT (a failed status when the device has no HUAWEI ID).
package com.huawei.hms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;

import org.json.JSONException;

import standin.HmsAccounts;

public class HuaweiIdSignInActivity extends Activity {
    public static final int NO_ACCOUNT = 2001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SignInHuaweiId account = HmsAccounts.deviceAccount(this);
        HuaweiIdSignInResult result;
        if (account == null) {
            result = new HuaweiIdSignInResult(new Status(NO_ACCOUNT, "no HUAWEI ID on the device"), null);
        } else {
            HmsAccounts.signIn(this);
            result = new HuaweiIdSignInResult(Status.SUCCESS, account);
        }
        try {
            setResult(account == null ? RESULT_CANCELED : RESULT_OK,
                    new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", result.toJson()));
        } catch (JSONException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
