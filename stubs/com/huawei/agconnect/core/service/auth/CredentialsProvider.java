// Stand-in for the AGC core's CredentialsProvider: gives the app's client token, sent as the Bearer
// authorization of gateway requests.
package com.huawei.agconnect.core.service.auth;

import com.huawei.hmf.tasks.Task;

public interface CredentialsProvider {
    Task<Token> getTokens();
}
