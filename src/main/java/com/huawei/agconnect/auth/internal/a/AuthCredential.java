package com.huawei.agconnect.auth.internal.a;

import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.internal.server.request.SignInRequest;

/**
 * The type Auth credential.
 *
 */
public abstract class AuthCredential implements AGConnectAuthCredential {

    /**
     * Apply to request.
     *
     * @param request the request
     */
    public abstract void applyToRequest(SignInRequest request);

}
