/*
 * Base for auth server requests. The annotations mark authorization, app id and client id as HTTP
 * headers and product id as a query parameter. AuthApi fills all four fields before it sends the
 * request.
 */
package com.huawei.agconnect.auth.internal.server.request;

import com.huawei.agconnect.https.annotation.Header;
import com.huawei.agconnect.https.annotation.Query;

/**
 * 请求基类
 */

public abstract class AuthRequest {

    /**
     * AuthApi sets this to "Bearer " followed by the token string.
     */
    @Header("Authorization")
    private String authorization;

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    @Header("app_id")
    private String appId;

    @Header("client_id")
    private String clientId;

    @Query
    private String productId;


    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    static final String SERVER_URL = "http://agcgw/agc/apigw/oauth2/third/v1";

}
