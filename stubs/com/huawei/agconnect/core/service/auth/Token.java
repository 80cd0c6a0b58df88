// Stand-in for the AGC core's Token: a token string with its times.
package com.huawei.agconnect.core.service.auth;

public interface Token {
    long getExpiration();

    long getIssuedAt();

    long getNotBefore();

    String getTokenString();
}
