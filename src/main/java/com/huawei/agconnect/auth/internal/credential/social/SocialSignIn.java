/*
 * Credential that copies a token, an extra-data string and provider code 4 onto a sign-in request.
 * getProvider and applyToRequest each hard-code the 4, so both must change together.
 */
package com.huawei.agconnect.auth.internal.credential.social;

import com.huawei.agconnect.auth.internal.a.AuthCredential;
import com.huawei.agconnect.auth.internal.server.request.SignInRequest;

public class SocialSignIn extends AuthCredential {

    private String token;
    private String extraData;

    public SocialSignIn(String token, String extraData) {
        this.token = token;
        this.extraData = extraData;
    }

    @Override
    public int getProvider() {
        return 4;
    }

    @Override
    public void applyToRequest(SignInRequest request) {
        request.setProvider(4);
        request.setToken(token);
        request.setExtraData(extraData);
    }
}
