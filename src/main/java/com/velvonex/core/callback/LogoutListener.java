/*
 * Channel.logout reports here; the interface has no failure method.
 */
package com.velvonex.core.callback;

public interface LogoutListener {
    void onLogoutSuccess();
}
