/*
 * Signs a user in with a credential, keeps the resulting user as the current session, persists it
 * through UserSession and tells registered token listeners on the main thread whenever the access
 * token changes. The constructor first restores a saved user and then copies app, client and
 * product IDs plus a credentials provider into AuthApi's shared config. signIn, getTokens and
 * signOut do their network and storage work on the work executor and report back through hmf
 * Tasks. Every change of currentUser goes through updateUser, which may save to storage and then
 * calls notifyTokenChanged.
 */
package com.huawei.agconnect.auth.internal;

import android.content.Context;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.annotation.Singleton;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.SignInResult;
import com.huawei.agconnect.auth.internal.a.AuthCredential;
import com.huawei.agconnect.auth.internal.server.AuthApi;
import com.huawei.agconnect.auth.internal.server.request.SignInRequest;
import com.huawei.agconnect.auth.internal.server.request.SignOutRequest;
import com.huawei.agconnect.auth.internal.server.response.SignInResponse;
import com.huawei.agconnect.auth.internal.server.response.SignOutResponse;
import com.huawei.agconnect.auth.internal.storage.UserSession;
import com.huawei.agconnect.auth.internal.executor.AuthExecutors;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.auth.internal.user.UserTokenResult;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.core.service.auth.AuthProvider;
import com.huawei.agconnect.core.service.auth.CredentialsProvider;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The type AGC auth implementation.
 *
 */
@Singleton
public class AGConnectAuthImpl extends AGConnectAuth implements AuthProvider {

    /**
     * Last access token reported to listeners; notifyTokenChanged compares against it so that an
     * unchanged token produces no callback.
     */
    private String cachedAccessToken;

    /**
     * Null while no one is signed in; getUid and getTokens check for this.
     */
    private AGConnectDefaultUser currentUser;

    /**
     * Copy-on-write, so listeners can be added or removed from any thread while the main-thread
     * loop in notifyTokenChanged iterates over a snapshot.
     */
    private List<OnTokenListener> tokenListeners = new CopyOnWriteArrayList<OnTokenListener>();

    /**
     * Instantiates a new AGC auth implementation.
     *
     * @param context the context
     * @param app the app
     */
    public AGConnectAuthImpl(Context context, AGConnectInstance app) {
        // The stored session is loaded before AuthApi is configured; the constructor itself makes
        // no server calls.
        restoreCachedUser();
        initConfig(context, app);
    }

    /**
     * Builds a sign-in request that the credential fills in, then resolves with a new user built
     * from the response. It does not touch currentUser; callers decide whether to adopt the user.
     * A response whose isSuccess is false becomes an AGCAuthException, and a transport failure is
     * passed on unchanged.
     */
    private Task<AGConnectDefaultUser> signInWithCredential(final AuthCredential credential) {

        final TaskCompletionSource<AGConnectDefaultUser> source = new TaskCompletionSource<>();

        SignInRequest request = new SignInRequest();
        credential.applyToRequest(request);

        AuthApi.signIn(request).addOnSuccessListener(AuthExecutors.getWorkExecutor(), new OnSuccessListener<SignInResponse>() {
            @Override
            public void onSuccess(SignInResponse response) {
                if (response.isSuccess()) {
                    AGConnectDefaultUser newUser = new AGConnectDefaultUser.Builder()
                            .setUserInfo(response.getUserInfo())
                            .setAccessToken(response.getAccessToken())
                            .setRefreshToken(response.getRefreshToken())
                            .setProvider(credential.getProvider())
                            .setProviders(response.getProviders())
                            .build();
                    source.setResult(newUser);
                } else {
                    source.setException(new AGCAuthException(response));
                }
            }
        }).addOnFailureListener(AuthExecutors.getWorkExecutor(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                source.setException(e);
            }
        });

        return source.getTask();
    }

    private void restoreCachedUser() {
        AGConnectDefaultUser user = UserSession.getInstance().loadUser();
        if (user != null) {
            // saveToFile is false because the user was just read from storage; with no save,
            // result stays true, so currentUser is always set here.
            updateUser(user, false, false, TokenSnapshot.State.SIGNED_IN);
            cachedAccessToken = currentUser.getAccessToken();
        }
    }

    private void initConfig(Context context, AGConnectInstance app) {
        AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(context);
        String appId = config.getString("/client/app_id");
        String clientId = config.getString("/client/client_id");
        String productId = config.getString("/client/product_id");

        AuthApi.getConfig().setAppId(appId);
        AuthApi.getConfig().setClientId(clientId);
        AuthApi.getConfig().setProductId(productId);

        // The credentials provider comes from the app instance's service registry, not from the
        // config file.
        AuthApi.getConfig().setCredentialsProvider(app.getService(CredentialsProvider.class));
    }

    private void notifyTokenChanged(final TokenSnapshot.State state) {
        final String accessToken = this.currentUser != null ? this.currentUser.getAccessToken() : null;
        // Notifies only when the token really changed, with nulls handled. Cached "A" and new "A"
        // are equal, so nothing happens. Cached "A" and new null pass both tests and send a
        // notification. Both null fail the second test, so nothing happens.
        if ((accessToken == null || !accessToken.equals(this.cachedAccessToken)) && (accessToken != null || this.cachedAccessToken != null)) {
            this.cachedAccessToken = accessToken;
            // The posted task reports the token from the local, as it was at change time, even if
            // cachedAccessToken moves again before the task runs.
            AuthExecutors.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    TokenInfo tokenInfo = new TokenInfo(state, accessToken);
                    for (OnTokenListener listener : AGConnectAuthImpl.this.tokenListeners) {
                        listener.onChanged(tokenInfo);
                    }
                }
            });
        }
    }

    /**
     * Returns the storage result, which is true when nothing is saved. If saving or clearing
     * fails, the in-memory user stays as it was unless forceUpdate is set. For example, signOut
     * passes false, so a failed clearUser leaves the user signed in for this session.
     */
    private boolean updateUser(AGConnectDefaultUser newUser, boolean forceUpdate, boolean saveToFile, final TokenSnapshot.State state) {
        boolean result = true;
        if (saveToFile) {
            if (newUser == null) {
                result = UserSession.getInstance().clearUser();
            } else {
                result = UserSession.getInstance().saveUser(newUser);
            }
        }

        if (result || forceUpdate) {
            this.currentUser = newUser;
            notifyTokenChanged(state);
        }
        return result;
    }

    /**
     * Asks the server to revoke the current tokens. With no current user it resolves with null at
     * once and makes no request.
     */
    private Task<Void> revokeTokens() {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (this.currentUser == null) {
            source.setResult(null);
            return source.getTask();
        }

        SignOutRequest request = new SignOutRequest();
        // Both tokens are read now, on the calling thread, before signOut clears currentUser.
        request.setAccessToken(this.currentUser.getAccessToken());
        request.setRefreshToken(this.currentUser.getRefreshToken());

        AuthApi.signOut(request).addOnSuccessListener(AuthExecutors.getWorkExecutor(), new OnSuccessListener<SignOutResponse>() {
            @Override
            public void onSuccess(SignOutResponse response) {
                if (response.isSuccess()) {
                    source.setResult(null);
                } else {
                    source.setException(new AGCAuthException(response));
                }
            }
        }).addOnFailureListener(AuthExecutors.getWorkExecutor(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                source.setException(e);
            }
        });

        return source.getTask();
    }

    @Override
    public void addTokenListener(OnTokenListener listener) {
        // Null is ignored; adding the same listener twice registers it twice.
        if (listener != null) {
            tokenListeners.add(listener);
        }
    }

    @Override
    public AGConnectUser getCurrentUser() {
        return this.currentUser;
    }

    @Override
    public Task<Token> getTokens() {
        final TaskCompletionSource<Token> source = new TaskCompletionSource<>();
        // The null check and fetch run on the work executor, so currentUser is read there and not
        // on the caller's thread.
        AuthExecutors.executeWork(new Runnable() {
            @Override
            public void run() {
                if (AGConnectAuthImpl.this.currentUser == null) {
                    // Error code 2 marks the no-user case; no request is made.
                    source.setException(new AGCAuthException("current user null, please sign in first", 2));
                } else {
                    AGConnectAuthImpl.this.currentUser.fetchToken(false)
                            .addOnSuccessListener(AuthExecutors.getWorkExecutor(), new OnSuccessListener<UserTokenResult>() {
                                @Override
                                public void onSuccess(UserTokenResult result) {
                                    if (result.isTokenUpdated()) {
                                        // A refreshed token is saved with forceUpdate, so the
                                        // session keeps the user even if the save fails, and
                                        // listeners get TOKEN_UPDATED.
                                        updateUser(AGConnectAuthImpl.this.currentUser, true, true, TokenSnapshot.State.TOKEN_UPDATED);
                                    }
                                    // Only expiration and the token come from the fetch; issuedAt
                                    // and notBefore are always 0.
                                    source.setResult(new TokenInfo(result.getExpiration(), 0, 0, result.getToken()));
                                }
                            })
                            .addOnFailureListener(AuthExecutors.getWorkExecutor(), new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    // Any fetch failure ends the session: the stored user is
                                    // cleared, currentUser becomes null, listeners get
                                    // TOKEN_INVALID, and the error still reaches the caller.
                                    updateUser(null, true, true, TokenSnapshot.State.TOKEN_INVALID);
                                    source.setException(e);
                                }
                            });
                }
            }
        });
        return source.getTask();
    }

    @Override
    public String getUid() {
        return currentUser != null ? currentUser.getUid() : null;
    }

    @Override
    public void removeTokenListener(OnTokenListener listener) {
        if (listener != null) {
            tokenListeners.remove(listener);
        }
    }

    @Override
    public Task<SignInResult> signIn(final AGConnectAuthCredential credential) {
        if (credential == null) {
            // Argument errors are thrown synchronously; every later failure arrives through the
            // returned task.
            throw new IllegalArgumentException("credential null");
        }
        final TaskCompletionSource<SignInResult> source = new TaskCompletionSource<>();

        if (!(credential instanceof AuthCredential)) {
            // Only AuthCredential subclasses can be used, because sign-in depends on
            // applyToRequest.
            throw new IllegalArgumentException("credential type error");
        }

        AuthExecutors.executeWork(new Runnable() {
            @Override
            public void run() {
                signInWithCredential((AuthCredential) credential).addOnSuccessListener(AuthExecutors.getWorkExecutor(), new OnSuccessListener<AGConnectDefaultUser>() {
                    @Override
                    public void onSuccess(AGConnectDefaultUser user) {
                        // forceUpdate makes the new user current even if saving fails. The result
                        // wraps currentUser as it is after this update.
                        updateUser(user, true, true, TokenSnapshot.State.SIGNED_IN);
                        source.setResult(new SignInResultImpl(AGConnectAuthImpl.this.currentUser));
                    }
                }).addOnFailureListener(AuthExecutors.getWorkExecutor(), new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        source.setException(e);
                    }
                });
            }
        });

        return source.getTask();
    }

    @Override
    public void signOut() {
        // Does nothing when no one is signed in; no task is returned, so the caller cannot observe
        // the server outcome.
        if (currentUser != null) {
            // revokeTokens captures the tokens before the local clear below, so this order must be
            // kept. Only the success path has a listener.
            revokeTokens().addOnSuccessListener(AuthExecutors.getWorkExecutor(), new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // Runs after the clear below has already nulled the user; token and cache are
                    // then both null, so listeners are not told twice.
                    updateUser(null, false, true, TokenSnapshot.State.SIGNED_OUT);
                }
            });
            // The local session is cleared at once without waiting for the server, so the user is
            // signed out locally even while revocation is still in flight.
            updateUser(null, false, true, TokenSnapshot.State.SIGNED_OUT);
        }
    }
}
