/*
 * Result of a sign-in: access and refresh tokens, user info and a list of providers. The fields
 * are read through getters only, since the class has no setters.
 */
package com.huawei.agconnect.auth.internal.server.response;

import com.huawei.agconnect.auth.internal.server.model.AccessToken;
import com.huawei.agconnect.auth.internal.server.model.UserInfo;

import java.util.List;
import java.util.Map;

/**
 * 登录返回字段
 */
public class SignInResponse extends BaseResponse {

    private AccessToken accessToken;
    private AccessToken refreshToken;
    private UserInfo userInfo;
    /**
     * Each entry maps string keys to string values. The field stays null unless it is filled in.
     */
    private List<Map<String, String>> providers;

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public List<Map<String, String>> getProviders() {
        return providers;
    }

    public AccessToken getRefreshToken() {
        return refreshToken;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
