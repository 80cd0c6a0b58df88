// Stand-in for the HMS account library's sign-in client: silent sign-in succeeds only once the app was signed
// in through the sign-in screen (HuaweiIdSignInActivity), else it fails with an ApiException.
package com.huawei.hms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.hwid.HuaweiIdSignInOptions;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;

import standin.HmsAccounts;

public class HuaweiIdSignInClient {
    public static final int SIGN_IN_REQUIRED = 2002;

    private final Context context;

    HuaweiIdSignInClient(Context context, HuaweiIdSignInOptions options) {
        this.context = context;
    }

    public Task<SignInHuaweiId> silentSignIn() {
        TaskCompletionSource<SignInHuaweiId> source = new TaskCompletionSource<>();
        SignInHuaweiId account = HmsAccounts.signedIn(context);
        if (account != null) {
            source.setResult(account);
        } else {
            source.setException(new ApiException(new Status(SIGN_IN_REQUIRED, "sign in required")));
        }
        return source.getTask();
    }

    public Intent getSignInIntent() {
        return new Intent(context, HuaweiIdSignInActivity.class);
    }
}
