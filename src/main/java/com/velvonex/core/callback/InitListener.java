/*
 * Channel.init reports completion here; the interface has no failure method.
 */
package com.velvonex.core.callback;

public interface InitListener {
    void initSuccess();
}
