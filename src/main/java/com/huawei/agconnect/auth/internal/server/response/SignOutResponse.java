package com.huawei.agconnect.auth.internal.server.response;

/**
 * 退出登录返回
 */

public class SignOutResponse extends BaseResponse {

}
