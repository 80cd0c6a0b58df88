/*
 * Result of a token refresh: a new access token plus the user's uid and product id, on top of the
 * fields inherited from BaseResponse. Every field has a getter and a setter.
 */
package com.huawei.agconnect.auth.internal.server.response;

import com.huawei.agconnect.auth.internal.server.model.AccessToken;

/**
 * 刷新token返回
 */

public class RefreshTokenResponse extends BaseResponse {
    /**
     * Only an access token is carried here. Unlike SignInResponse, there is no refresh token
     * field.
     */
    private AccessToken accessToken;

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
