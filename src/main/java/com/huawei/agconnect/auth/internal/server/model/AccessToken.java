package com.huawei.agconnect.auth.internal.server.model;

/**
 * A token issued by the gateway and how many seconds it stays valid.
 */
public class AccessToken {

    private String token;

    private long validPeriod;

    public String getToken() {
        return token;
    }

    public long getValidPeriod() {
        return validPeriod;
    }
}
