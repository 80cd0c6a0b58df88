/*
 * Sign-in request. Provider code, token and extra data go out as form fields to the sign-in path.
 * The headers and query parameter come from AuthRequest.
 */
package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.https.annotation.Field;
import com.huawei.agconnect.https.annotation.Url;

/**
 * 登录请求字段
 */

public class SignInRequest extends AuthRequest {

    /**
     * A credential's applyToRequest fills this field: OAuthSignIn sets 3 and SocialSignIn sets 4.
     */
    @Field
    private int provider;

    @Field
    private String token;

    @Field
    private String extraData;

    public String getExtraData() {
        return extraData;
    }

    public int getProvider() {
        return provider;
    }

    public String getToken() {
        return token;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Joins the sign-in path to the shared base address from AuthRequest.
     */
    @Url
    private static final String url = SERVER_URL + "/user-signin";
}
