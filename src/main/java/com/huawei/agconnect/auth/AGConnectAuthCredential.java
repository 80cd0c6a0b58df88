package com.huawei.agconnect.auth;

/**
 * A credential to sign in with; getProvider is its provider code.
 */
public interface AGConnectAuthCredential {

    int getProvider();
}
