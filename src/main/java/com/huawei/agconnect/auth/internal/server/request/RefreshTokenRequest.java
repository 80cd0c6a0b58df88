/*
 * Token refresh request. The refresh token goes out as a form field, and the endpoint is the base
 * address joined with the refresh path.
 */
package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.https.annotation.Field;
import com.huawei.agconnect.https.annotation.Url;

/**
 * 刷新token请求
 */

public class RefreshTokenRequest extends AuthRequest {

    @Field
    private String refreshToken;

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * Static and final, so the address is fixed at class load and shared by every instance.
     */
    @Url
    private static final String url = SERVER_URL + "/user-auth/refresh-token";

}
