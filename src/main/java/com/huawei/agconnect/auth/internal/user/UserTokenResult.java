package com.huawei.agconnect.auth.internal.user;

/**
 * The user's access token, when it expires (milliseconds since the epoch), and whether it was just refreshed.
 */
public class UserTokenResult {

    private final String token;

    private final long expiration;

    private final boolean tokenUpdated;

    public UserTokenResult(String token, long expiration, boolean tokenUpdated) {
        this.token = token;
        this.expiration = expiration;
        this.tokenUpdated = tokenUpdated;
    }

    public String getToken() {
        return token;
    }

    public long getExpiration() {
        return expiration;
    }

    public boolean isTokenUpdated() {
        return tokenUpdated;
    }
}
