/*
 * Mutable holder of two untyped Object values, set and read with no checks; Channel.login delivers
 * it to the game through a CallBackListener.
 */
package com.velvonex.base.bean;

/**
 * 渠道登录结果：渠道的登录参数和自定义信息
 */
public class LoginInfo {
    private Object loginParams;
    private Object custom;

    public Object getLoginParams() {
        return loginParams;
    }

    public void setLoginParams(Object loginParams) {
        this.loginParams = loginParams;
    }

    public Object getCustom() {
        return custom;
    }

    public void setCustom(Object custom) {
        this.custom = custom;
    }
}
