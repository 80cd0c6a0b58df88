package com.huawei.agconnect.auth;

/**
 * A signed-in user.
 */
public interface AGConnectUser {

    String getUid();

    /**
     * The provider code of the credential the user signed in with.
     */
    int getProvider();
}
