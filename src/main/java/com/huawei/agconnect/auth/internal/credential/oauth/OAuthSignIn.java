/*
 * Credential that copies a token, an extra-data string and provider code 3 onto a sign-in request.
 * getProvider and applyToRequest each hard-code the 3, so changing it means changing both.
 */
package com.huawei.agconnect.auth.internal.credential.oauth;

import com.huawei.agconnect.auth.internal.a.AuthCredential;
import com.huawei.agconnect.auth.internal.server.request.SignInRequest;

public class OAuthSignIn extends AuthCredential {

    private String token;
    private String extraData;

    public OAuthSignIn(String token, String extraData) {
        this.token = token;
        this.extraData = extraData;
    }

    @Override
    public int getProvider() {
        return 3;
    }

    @Override
    public void applyToRequest(SignInRequest request) {
        request.setProvider(3);
        request.setToken(token);
        request.setExtraData(extraData);
    }
}
