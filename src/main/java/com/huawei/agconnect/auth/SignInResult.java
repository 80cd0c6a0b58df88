package com.huawei.agconnect.auth;

/**
 * The result of a sign-in.
 */
public interface SignInResult {

    AGConnectUser getUser();
}
