package com.huawei.agconnect.auth.internal.server.model;

/**
 * The user the gateway signed in.
 */
public class UserInfo {

    private String uid;

    public String getUid() {
        return uid;
    }
}
