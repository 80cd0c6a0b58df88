// Stand-in for the AGC core's AuthProvider: the type by which a sign-in service offers the user's tokens to
// other services. Nothing here calls through it, so it declares no members.
package com.huawei.agconnect.core.service.auth;

public interface AuthProvider {
}
