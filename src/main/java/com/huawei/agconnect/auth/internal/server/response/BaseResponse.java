package com.huawei.agconnect.auth.internal.server.response;

/**
 * The gateway's return code and message, which every answer carries; code 0 is success.
 */
public class BaseResponse {

    private int code;

    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
