/*
 * Channel.pay reports either paySuccess with a message string or payFail with no details.
 */
package com.velvonex.core.callback;

public interface PayListener {
    void paySuccess(String msg);

    void payFail();
}
