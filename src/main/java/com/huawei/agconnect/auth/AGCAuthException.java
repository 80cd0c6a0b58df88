package com.huawei.agconnect.auth;

import com.huawei.agconnect.auth.internal.server.response.BaseResponse;

/**
 * A failure of the sign-in client: the gateway's return code and message, or a code of the client itself.
 */
public class AGCAuthException extends Exception {

    private final int code;

    public AGCAuthException(BaseResponse response) {
        this(response.getMessage(), response.getCode());
    }

    public AGCAuthException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
