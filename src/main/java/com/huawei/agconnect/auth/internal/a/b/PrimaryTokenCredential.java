package com.huawei.agconnect.auth.internal.a.b;

import com.huawei.agconnect.auth.internal.a.AuthCredential;
import com.huawei.agconnect.auth.internal.server.request.SignInRequest;

/**
 * The type Primary token credential.
 *
 */
public class PrimaryTokenCredential extends AuthCredential {

    private String token;

    /**
     * Instantiates a new Primary token credential.
     *
     * @param token the token
     */
    public PrimaryTokenCredential(String token) {
        this.token = token;
    }

    @Override
    public void applyToRequest(SignInRequest request) {
        // Provider 1 must match getProvider, because the signed-in user records getProvider while
        // the server receives this value.
        request.setProvider(1);
        request.setToken(token);
    }

    @Override
    public int getProvider() {
        return 1;
    }
}
