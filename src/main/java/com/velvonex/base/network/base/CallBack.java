/*
 * HttpRequest posts one of these two methods for each request it executes.
 */
package com.velvonex.base.network.base;

/**
 * 网络请求回调，在主线程执行
 */
public interface CallBack {
    void onSuccess(ResponseSuccess result);

    void onFail(ResponseFailure result);
}
