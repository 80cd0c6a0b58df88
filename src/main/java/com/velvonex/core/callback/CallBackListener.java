/*
 * Generic result callback: onSuccess carries the typed value, and onFailure carries an integer
 * code and a message.
 */
package com.velvonex.core.callback;

public interface CallBackListener<T> {
    void onSuccess(T t);

    void onFailure(int code, String msg);
}
