// Stand-in for the AGC core's OnTokenListener: hears changes of the signed-in user's token.
package com.huawei.agconnect.core.service.auth;

public interface OnTokenListener {
    void onChanged(TokenSnapshot snapshot);
}
