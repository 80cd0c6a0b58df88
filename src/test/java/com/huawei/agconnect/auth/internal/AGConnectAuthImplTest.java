/*
 * Robolectric tests of the auth singleton against a local token server that is started fresh for
 * each test: sign-in, token fetch and refresh, sign-out with revoke, restore from
 * SharedPreferences, and token-state events. setUp starts each test signed out. auth() registers a
 * listener that records every token State into the events list, and tests compare that list
 * exactly. Results arrive on the auth work thread and on the main looper. For that reason await
 * polls the Task and then idles the main looper, and drain flushes the work thread before tearDown
 * stops the server.
 */
package com.huawei.agconnect.auth.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.SignInResult;
import com.huawei.agconnect.auth.internal.a.a.SecondaryTokenCredential;
import com.huawei.agconnect.auth.internal.a.b.PrimaryTokenCredential;
import com.huawei.agconnect.auth.internal.credential.oauth.OAuthSignIn;
import com.huawei.agconnect.auth.internal.credential.social.SocialSignIn;
import com.huawei.agconnect.auth.internal.executor.AuthExecutors;
import com.huawei.agconnect.auth.internal.storage.UserSession;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.core.service.auth.TokenSnapshot.State;
import com.huawei.hmf.tasks.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AGConnectAuthImplTest {

    private StandInServer server;
    private Application app;
    /**
     * Only the listener added in auth() fills this list. JUnit builds a new test instance per test
     * method, so the list starts empty in every test.
     */
    private final List<State> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        AGConnectInstance.initialize(app);
        UserSession.getInstance().clearUser(); // the session is process-wide: start each test signed out
    }

    @After
    public void tearDown() throws Exception {
        drain(); // what this test started (a revoke answer) must not run into the next test
        server.stop();
    }

    /** Waits until the auth work thread has run the chain of steps queued on it. */
    private static void drain() throws InterruptedException {
        // Each round queues a marker behind whatever is already waiting and blocks until it runs.
        // Work that queues a follow-up step is therefore flushed too, up to a chain of five steps.
        for (int i = 0; i < 5; i++) {
            CountDownLatch done = new CountDownLatch(1);
            AuthExecutors.executeWork(done::countDown);
            done.await();
        }
    }

    private void awaitRevoke(String refreshToken) throws InterruptedException {
        // Polls every 10 ms for up to 1000 rounds, about 10 seconds, because the revoke goes out
        // asynchronously after signOut has returned.
        for (int i = 0; i < 1000 && !server.isRevoked(refreshToken); i++) {
            Thread.sleep(10);
        }
        assertTrue("revoke heard", server.isRevoked(refreshToken));
    }

    private AGConnectAuth auth() {
        AGConnectAuth auth = AGConnectAuth.getInstance();
        auth.addTokenListener(snapshot -> events.add(snapshot.getState()));
        return auth;
    }

    /**
     * Uses the same 10 ms by 1000 polling. Idling the main looper afterwards runs whatever was
     * posted there on completion, so the caller's checks of results and events see it.
     */
    private static <T> Task<T> await(Task<T> task) throws InterruptedException {
        for (int i = 0; i < 1000 && !task.isComplete(); i++) {
            Thread.sleep(10);
        }
        assertTrue("task done", task.isComplete());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return task;
    }

    private static AGConnectDefaultUser signIn(AGConnectAuth auth, AGConnectAuthCredential credential)
            throws InterruptedException {
        Task<SignInResult> task = await(auth.signIn(credential));
        assertNull(task.getException());
        return (AGConnectDefaultUser) task.getResult().getUser();
    }

    /**
     * The preferences file the auth code persists to. Its "CurrentUser" key holds the saved user,
     * and tests check that key is gone after sign-out or a failed fetch.
     */
    private SharedPreferences stored() {
        return app.getSharedPreferences("com.huawei.agconnect.auth", Context.MODE_PRIVATE);
    }

    @Test
    public void signInWithEachCredential() throws Exception {
        AGConnectAuth auth = auth();
        AGConnectAuthCredential[] credentials = {new PrimaryTokenCredential("p"),
                new SecondaryTokenCredential("s"), new OAuthSignIn("o", "x"), new SocialSignIn("c", "x")};
        // Provider numbers 1 to 4 follow the array order, so credentials[provider - 1] must give a
        // user reporting that provider. Each sign-in replaces the current user and adds one
        // SIGNED_IN event, four in all.
        for (int provider = 1; provider <= 4; provider++) {
            AGConnectDefaultUser user = signIn(auth, credentials[provider - 1]);
            assertEquals(provider, user.getProvider());
            assertNotNull(user.getUid());
            assertEquals(user, auth.getCurrentUser());
        }
        assertEquals(Collections.nCopies(4, State.SIGNED_IN), events);
    }

    @Test
    public void getTokensRefreshesExpiredToken() throws Exception {
        AGConnectAuth auth = auth();
        // With the first validity at 0 the access token is already expired on sign-in, so the next
        // getTokens must refresh it.
        server.setTokenValidity(0, 3600);
        String first = signIn(auth, new PrimaryTokenCredential("p")).getAccessToken();
        server.setTokenValidity(3600, 3600);

        String refreshed = await(auth.getTokens()).getResult().getTokenString();
        assertNotEquals(first, refreshed);
        // The second call, made after validity went to 3600, returns the same refreshed token with
        // no further refresh, which is why events hold a single TOKEN_UPDATED.
        assertEquals(refreshed, await(auth.getTokens()).getResult().getTokenString());
        assertEquals(List.of(State.SIGNED_IN, State.TOKEN_UPDATED), events);
    }

    @Test
    public void signOutClearsSessionAndRevokes() throws Exception {
        AGConnectAuth auth = auth();
        String refreshToken = signIn(auth, new PrimaryTokenCredential("p")).getRefreshToken();

        auth.signOut();
        assertNull(auth.getCurrentUser());
        // Checked right after signOut returns, so both the in-memory user and the stored entry are
        // gone before the revoke reply arrives.
        assertNull(stored().getString("CurrentUser", null));
        awaitRevoke(refreshToken);
    }

    @Test
    public void savedUserRestoredAtConstruction() throws Exception {
        AGConnectDefaultUser user = signIn(auth(), new SocialSignIn("c", "x"));
        // a new process: nothing in memory, only what storage holds
        String saved = stored().getString("CurrentUser", null);
        UserSession.getInstance().clearUser();
        // Puts the saved text back after clearUser so that construction sees only what storage
        // holds. commit writes synchronously, before initialize runs.
        stored().edit().putString("CurrentUser", saved).commit();
        AGConnectInstance.initialize(app);

        AGConnectAuth restored = AGConnectAuth.getInstance();
        assertEquals(user.getUid(), restored.getUid());
        assertEquals(4, restored.getCurrentUser().getProvider());
        // The restored user hands back the same access token it had before, so restoring did not
        // trigger a refresh.
        assertEquals(user.getAccessToken(), await(restored.getTokens()).getResult().getTokenString());
    }

    @Test
    public void tokenEventsOnlyWhenTokenChanges() throws Exception {
        // "a" to "a" comes from no public path (the gateway never repeats a token), so it is driven directly
        AGConnectAuth auth = auth();
        // notifyTokenChanged is private, so it is reached by reflection.
        Method notify = AGConnectAuthImpl.class.getDeclaredMethod("notifyTokenChanged", State.class);
        notify.setAccessible(true);
        notify.invoke(auth, State.TOKEN_INVALID); // null to null
        String refreshToken = signIn(auth, new PrimaryTokenCredential("p")).getRefreshToken(); // null to a
        notify.invoke(auth, State.TOKEN_UPDATED); // a to a
        auth.signOut(); // a to null, and again null to null once the revoke is answered
        awaitRevoke(refreshToken);
        // drain and the looper idle let the notification that follows the revoke reply be
        // delivered before the list is read. Without them the assertion could run too early.
        drain();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Only the two real changes survive: null to a gives SIGNED_IN and a to null gives
        // SIGNED_OUT. The three unchanged-token notifications add nothing.
        assertEquals(List.of(State.SIGNED_IN, State.SIGNED_OUT), events);
    }

    @Test
    public void getTokensWithoutUserFailsWithCode2() throws Exception {
        // No user is signed in after setUp, so getTokens fails through its Task's exception rather
        // than by throwing.
        Exception e = await(auth().getTokens()).getException();
        assertEquals(2, ((AGCAuthException) e).getCode());
    }

    @Test
    public void failedFetchDropsSession() throws Exception {
        AGConnectAuth auth = auth();
        // With both validities at 0 nothing can be refreshed, so getTokens fails. The session is
        // then dropped from memory and storage, and TOKEN_INVALID follows SIGNED_IN.
        server.setTokenValidity(0, 0);
        signIn(auth, new OAuthSignIn("o", null));

        Exception e = await(auth.getTokens()).getException();
        assertTrue(e instanceof AGCAuthException);
        assertNull(auth.getCurrentUser());
        assertNull(stored().getString("CurrentUser", null));
        assertEquals(List.of(State.SIGNED_IN, State.TOKEN_INVALID), events);
    }

    @Test
    public void signInRejectsBadArguments() throws Exception {
        AGConnectAuth auth = auth();
        // A null credential and a lambda-built credential, which is none of the concrete
        // credential classes, are both rejected before any Task exists.
        for (AGConnectAuthCredential credential : new AGConnectAuthCredential[] {null, () -> 1}) {
            try {
                auth.signIn(credential);
                fail();
            } catch (IllegalArgumentException expected) {
                // thrown on the caller's thread
            }
        }
        // A blank token passes the argument check. It fails later as the Task's AGCAuthException,
        // and no user is set.
        Exception e = await(auth.signIn(new PrimaryTokenCredential(" "))).getException();
        assertTrue(e instanceof AGCAuthException);
        assertNull(auth.getCurrentUser());
    }
}
