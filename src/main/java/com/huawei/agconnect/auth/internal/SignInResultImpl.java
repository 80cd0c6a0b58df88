/*
 * Holds the user given at construction and hands it back unchanged; nothing is checked, so a null
 * user stays null.
 */
package com.huawei.agconnect.auth.internal;

import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.SignInResult;

/**
 * The signed-in user of a successful sign-in.
 */
public class SignInResultImpl implements SignInResult {

    private final AGConnectUser user;

    public SignInResultImpl(AGConnectUser user) {
        this.user = user;
    }

    @Override
    public AGConnectUser getUser() {
        return user;
    }
}
