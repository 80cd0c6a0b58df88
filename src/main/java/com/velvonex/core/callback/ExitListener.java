/*
 * Channel.exit reports its outcome through one of these two methods.
 */
package com.velvonex.core.callback;

public interface ExitListener {
    void exitSuccess();

    void exitCancel();
}
