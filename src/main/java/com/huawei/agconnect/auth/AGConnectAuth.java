/*
 * Gives callers one sign-in client for the current AGConnectInstance and declares what that client
 * offers: sign-in with a credential, the current user, sign-out, tokens, the uid and token
 * listeners.
 */
package com.huawei.agconnect.auth;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.internal.AGConnectAuthImpl;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.Token;
import com.huawei.hmf.tasks.Task;

/**
 * Sign-in entry point. getInstance() gives the one AGConnectAuthImpl of the current AGConnectInstance.
 */
public abstract class AGConnectAuth {

    /**
     * The instance the cached client was built for; it is compared by reference, not by contents.
     */
    private static AGConnectInstance app;
    private static AGConnectAuth instance;

    public static synchronized AGConnectAuth getInstance() {
        AGConnectInstance current = AGConnectInstance.getInstance();
        // A new implementation is built on first use and whenever AGConnectInstance.getInstance()
        // returns a different object than last time; because the method is synchronized, two
        // threads cannot both build one.
        if (instance == null || app != current) {
            app = current;
            instance = new AGConnectAuthImpl(current.getContext(), current);
        }
        return instance;
    }

    public abstract Task<SignInResult> signIn(AGConnectAuthCredential credential);

    public abstract AGConnectUser getCurrentUser();

    public abstract void signOut();

    public abstract Task<Token> getTokens();

    public abstract String getUid();

    public abstract void addTokenListener(OnTokenListener listener);

    public abstract void removeTokenListener(OnTokenListener listener);
}
