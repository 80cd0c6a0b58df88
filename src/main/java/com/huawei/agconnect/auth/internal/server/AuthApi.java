/*
 * Sends auth requests to the backend. A static AuthConfig holds the app, client and product ids
 * and a credentials provider. call copies the ids onto each request, fetches a token, adds it as a
 * bearer header, and forwards the backend result into a new task. call dereferences
 * credentialsProvider, so setCredentialsProvider must run before any public method. Refresh,
 * sign-in and sign-out all pass method code 1 and differ only in their request and response types.
 */
package com.huawei.agconnect.auth.internal.server;

import com.huawei.agconnect.auth.internal.server.request.AuthRequest;
import com.huawei.agconnect.auth.internal.server.request.RefreshTokenRequest;
import com.huawei.agconnect.auth.internal.server.request.SignInRequest;
import com.huawei.agconnect.auth.internal.server.request.SignOutRequest;
import com.huawei.agconnect.auth.internal.server.response.RefreshTokenResponse;
import com.huawei.agconnect.auth.internal.server.response.SignInResponse;
import com.huawei.agconnect.auth.internal.server.response.SignOutResponse;
import com.huawei.agconnect.auth.internal.executor.AuthExecutors;
import com.huawei.agconnect.common.api.Backend;
import com.huawei.agconnect.core.service.auth.CredentialsProvider;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

/**
 * 网络鉴权
 */

public class AuthApi {

    /**
     * One config is shared by every request. call reads its fields directly, so a change affects
     * only requests sent after it.
     */
    private static AuthConfig config = new AuthConfig();

    /**
     * Mutable holder filled through its setters. Any id left unset is copied onto requests as
     * null.
     */
    public static class AuthConfig {

        private CredentialsProvider credentialsProvider;

        public void setCredentialsProvider(CredentialsProvider credentialsProvider) {
            this.credentialsProvider = credentialsProvider;
        }

        private String appId;

        public void setAppId(String appId) {
            this.appId = appId;
        }

        private String clientId;

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }

        private String productId;

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }

    public static AuthConfig getConfig() {
        return config;
    }


    // 通过token与服务端交互
    private static <Response> Task<Response> call(final AuthRequest request, final int method, final Class<Response> responseType) {
        // The ids are copied onto the request here, before any async work starts. A config change
        // made after this point does not affect this call.
        request.setAppId(config.appId);
        request.setProductId(config.productId);
        request.setClientId(config.clientId);

        // The token fetch runs first. The backend call starts only from its success listener, so a
        // failed token fetch never reaches the backend.
        Task<Token> tokenTask = config.credentialsProvider.getTokens();
        // One of the three listeners below completes the returned task: token failure, backend
        // failure or backend success.
        final TaskCompletionSource<Response> taskSource = new TaskCompletionSource<>();

        // Listeners run on the work executor, so the header is built and the backend call is made
        // off the caller's thread.
        tokenTask.addOnSuccessListener(AuthExecutors.getWorkExecutor(), new OnSuccessListener<Token>() {
            @Override
            public void onSuccess(Token token) {
                // build auth header
                request.setAuthorization("Bearer " + token.getTokenString());
                // 执行call方法
                Backend.call(request, method, responseType)
                    .addOnSuccessListener(AuthExecutors.getWorkExecutor(), new OnSuccessListener<Response>() {
                        @Override
                        public void onSuccess(Response response) {
                            taskSource.setResult(response);
                        }
                    })
                    .addOnFailureListener(AuthExecutors.getWorkExecutor(), new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            taskSource.setException(e);
                        }
                    });
            }
        }).addOnFailureListener(AuthExecutors.getWorkExecutor(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                taskSource.setException(e);
            }
        });
        // Returned at once. Callers see the outcome only through this task.
        return taskSource.getTask();
    }

    public static Task<RefreshTokenResponse> refreshAccessToken(RefreshTokenRequest request) {
        return call(request, 1, RefreshTokenResponse.class);
    }

    public static Task<SignInResponse> signIn(SignInRequest request) {
        return call(request, 1, SignInResponse.class);
    }

    public static Task<SignOutResponse> signOut(SignOutRequest request) {
        return call(request, 1, SignOutResponse.class);
    }
}
