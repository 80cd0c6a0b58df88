/*
 * Holds a signed-in user's uid, provider and tokens, and serves the access token on demand.
 * Builder fills a fresh instance from the gateway's user and token models. fetchToken then either
 * returns the cached token or refreshes it through AuthApi on the work executor, writing the new
 * token and its expiration back into the same object. The refresh token is set only by the
 * Builder.
 */
package com.huawei.agconnect.auth.internal.user;

import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.internal.executor.AuthExecutors;
import com.huawei.agconnect.auth.internal.server.AuthApi;
import com.huawei.agconnect.auth.internal.server.model.AccessToken;
import com.huawei.agconnect.auth.internal.server.model.UserInfo;
import com.huawei.agconnect.auth.internal.server.request.RefreshTokenRequest;
import com.huawei.agconnect.auth.internal.server.response.RefreshTokenResponse;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.List;
import java.util.Map;

/**
 * The signed-in user with its tokens; stored as JSON by UserStorage, so every field is plain data.
 */
public class AGConnectDefaultUser implements AGConnectUser {

    private String uid;

    private int provider;

    private List<Map<String, String>> providers;

    private String accessToken;

    /**
     * When the access token expires, in milliseconds since the epoch.
     */
    private long accessTokenExpiration;

    private String refreshToken;

    /**
     * Private, so code elsewhere creates users through Builder.
     */
    private AGConnectDefaultUser() {
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public int getProvider() {
        return provider;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * Gives the access token; an expired one, or any with force, is first refreshed through the gateway, and the
     * result then says the token was updated.
     */
    public Task<UserTokenResult> fetchToken(boolean force) {
        final TaskCompletionSource<UserTokenResult> source = new TaskCompletionSource<>();
        // The cached token is used only while now is strictly before the expiration. At the exact
        // expiry millisecond or later, or with force, the code falls through to a refresh.
        if (!force && System.currentTimeMillis() < accessTokenExpiration) {
            source.setResult(new UserTokenResult(accessToken, accessTokenExpiration, false));
            return source.getTask();
        }
        RefreshTokenRequest request = new RefreshTokenRequest();
        // The refresh uses the stored refresh token; for a user built without one, null is passed.
        request.setRefreshToken(refreshToken);
        // Both listeners run on the work executor, so the fields are updated and the returned Task
        // completes off the caller's thread.
        AuthApi.refreshAccessToken(request).addOnSuccessListener(AuthExecutors.getWorkExecutor(), new OnSuccessListener<RefreshTokenResponse>() {
            @Override
            public void onSuccess(RefreshTokenResponse response) {
                if (response.isSuccess()) {
                    // The new token is stored before the result is built, so the result reports
                    // the fresh expiration.
                    setAccessToken(response.getAccessToken());
                    source.setResult(new UserTokenResult(accessToken, accessTokenExpiration, true));
                } else {
                    // A reply that arrives with a nonzero code becomes an AGCAuthException
                    // carrying the gateway's code and message.
                    source.setException(new AGCAuthException(response));
                }
            }
        }).addOnFailureListener(AuthExecutors.getWorkExecutor(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Transport failures are passed on unchanged.
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private void setAccessToken(AccessToken token) {
        accessToken = token.getToken();
        // validPeriod is in seconds; for example, 3600 gives an expiration of now plus 3,600,000
        // ms.
        accessTokenExpiration = System.currentTimeMillis() + token.getValidPeriod() * 1000;
    }

    public static class Builder {

        /**
         * Each Builder owns one user object, and build returns that same object, so setters called
         * after build still change it.
         */
        private final AGConnectDefaultUser user = new AGConnectDefaultUser();

        public Builder setUserInfo(UserInfo userInfo) {
            user.uid = userInfo.getUid();
            return this;
        }

        public Builder setAccessToken(AccessToken accessToken) {
            user.setAccessToken(accessToken);
            return this;
        }

        /**
         * Only the token text is kept; the refresh token's validPeriod is not stored.
         */
        public Builder setRefreshToken(AccessToken refreshToken) {
            user.refreshToken = refreshToken.getToken();
            return this;
        }

        public Builder setProvider(int provider) {
            user.provider = provider;
            return this;
        }

        public Builder setProviders(List<Map<String, String>> providers) {
            user.providers = providers;
            return this;
        }

        public AGConnectDefaultUser build() {
            return user;
        }
    }
}
