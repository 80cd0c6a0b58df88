/*
 * Sign-out request carrying the access and refresh tokens as fields. Its address is the inherited
 * SERVER_URL plus the sign-out path.
 */
package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.https.annotation.Field;
import com.huawei.agconnect.https.annotation.Url;

/**
 * Sign-out request: the user's tokens to revoke.
 */
public class SignOutRequest extends AuthRequest {

    @Field
    private String accessToken;

    @Field
    private String refreshToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * Static and final, so every sign-out request shares this one address.
     */
    @Url
    private static final String url = SERVER_URL + "/user-signout";
}
