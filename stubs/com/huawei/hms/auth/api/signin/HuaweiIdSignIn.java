// Stand-in for the HMS account library's HuaweiIdSignIn: gives the sign-in client.
package com.huawei.hms.auth.api.signin;

import android.content.Context;

import com.huawei.hms.support.api.hwid.HuaweiIdSignInOptions;

public final class HuaweiIdSignIn {
    private HuaweiIdSignIn() {
    }

    public static HuaweiIdSignInClient getClient(Context context, HuaweiIdSignInOptions options) {
        return new HuaweiIdSignInClient(context, options);
    }
}
