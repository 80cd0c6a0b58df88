package com.huawei.agconnect.auth.internal.a.a;

import com.huawei.agconnect.auth.internal.a.AuthCredential;
import com.huawei.agconnect.auth.internal.server.request.SignInRequest;

/**
 * The type Secondary token credential.
 *
 */
public class SecondaryTokenCredential extends AuthCredential {

    private String token;

    /**
     * Instantiates a new Secondary token credential.
     *
     * @param token the token
     */
    public SecondaryTokenCredential(String token) {
        this.token = token;
    }

    @Override
    public void applyToRequest(SignInRequest request) {
        // Provider 2 must match getProvider, because the signed-in user records getProvider while
        // the server receives this value.
        request.setProvider(2);
        request.setToken(token);
    }

    @Override
    public int getProvider() {
        return 2;
    }
}
