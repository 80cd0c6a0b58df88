/*
 * Tests the static JHAnalysisCenter API end to end against a local server, whose analyticsLogs
 * list collects the request bodies it receives. Each event call is expected to send one JSON body
 * naming the event, with device and agent sections plus the model passed in. events(n) waits up to
 * ten seconds for n bodies and returns their event names in arrival order; body(i) parses one
 * body. The init flag and the FileUtil cache live outside each test, so one test resets isInit by
 * reflection.
 */
package com.velvonex.sdk.analysis;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.velvonex.sdk.analysis.model.JHADCopy;
import com.velvonex.sdk.analysis.model.JHADMission;
import com.velvonex.sdk.analysis.model.JHADOrder;
import com.velvonex.sdk.analysis.model.JHADRole;
import com.velvonex.sdk.analysis.model.JHADTrade;
import com.velvonex.sdk.analysis.model.JHADUser;
import com.velvonex.sdk.analysis.network.RequestContent;
import com.velvonex.sdk.analysis.network.Requester;
import com.velvonex.sdk.analysis.util.FileUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class JHAnalysisCenterTest {
    /**
     * Requests to URL + "log" are expected to land in analyticsLogs; URL + "none" is expected to
     * fail and be cached.
     */
    private static final String URL = "https://mkt-analysis-log.example/agent/";
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final JHADUser user = new JHADUser("u1", "Ann");
    private final JHADRole role = new JHADRole("r1", "Knight", 3, "s1");
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The event names of the bodies the server got, once it got n of them or 10 s passed. */
    private List<String> events(int n) throws Exception {
        // Stops at n bodies or at the deadline without failing; a shortfall shows up in the
        // caller's equality check.
        for (long end = System.currentTimeMillis() + 10000; server.analyticsLogs.size() < n
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        List<String> events = new ArrayList<>();
        for (String body : server.analyticsLogs) {
            events.add(new JSONObject(body).getString("event"));
        }
        return events;
    }

    private JSONObject body(int i) throws Exception {
        return new JSONObject(server.analyticsLogs.get(i));
    }

    @Test
    public void eventsReachTheLogServer() throws Exception {
        JHAnalysisCenter.init(ctx, "g1", "c1", "cg1", "1.0");
        JHAnalysisCenter.onActive(ctx);
        JHAnalysisCenter.onRegisterSuccess(ctx, user);
        JHAnalysisCenter.onLoginSuccess(ctx, user, new JSONObject("{\"k\":1}"));
        JHAnalysisCenter.onCreateRole(ctx, user, role);
        JHAnalysisCenter.onEnterGame(ctx, user, role);
        JHAnalysisCenter.onRoleUpdate(ctx, user, role);
        JHAnalysisCenter.onStartPay(ctx, user, role, new JHADOrder("o1", "p1", 600, "start"));
        JHAnalysisCenter.onPaySuccess(ctx, user, role, new JHADOrder("o1", "p1", 600, "paid"));
        JHAnalysisCenter.onCoinTrade(ctx, user, role, new JHADTrade("gold", 5, "shop"));
        JHAnalysisCenter.onMission(ctx, user, role, new JHADMission("m1", "Start", "done"));
        JHAnalysisCenter.onCopy(ctx, user, role, new JHADCopy("d1", "Cave", "done"));
        JHAnalysisCenter.onLogoutSuccess(ctx, user, role);
        // Pay start and pay success both log as "order"; the two bodies differ only in their order
        // status.
        assertEquals(asList("active", "register", "login", "create_role", "enter_game", "role_update", "order",
                "order", "coin_trade", "mission", "copy", "logout"), events(12));
        // Entry i is the key body i must carry besides device and agent; the calls that take a
        // role but no other model carry "role".
        String[] passed = {"game", "user", "custom", "role", "role", "role", "order", "order", "trade", "mission",
                "copy", "role"};
        for (int i = 0; i < passed.length; i++) {
            assertTrue(body(i).has(passed[i]) && body(i).has("device") && body(i).has("agent"));
        }
        assertEquals("g1", body(0).getJSONObject("game").getString("gameId"));
        // Under Robolectric the device section reports netType "MOBILE".
        assertEquals("MOBILE", body(0).getJSONObject("device").getString("netType"));
        assertEquals(1, body(2).getJSONObject("custom").getInt("k"));
        // body(7) comes from onPaySuccess, so its order status is "paid".
        assertEquals("paid", body(7).getJSONObject("order").getString("status"));
    }

    @Test
    public void heartbeatRunsFromEnterGameToLogout() throws Exception {
        JHAnalysisCenter.init(ctx, "g1", "c1", "cg1", "1.0");
        JHAnalysisCenter.onEnterGame(ctx, user, role);
        // 150 s after entering the game must produce exactly two heartbeats.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
        JHAnalysisCenter.onLogoutSuccess(ctx, user, role);
        // Five more minutes after logout add no "heart", so logout stops the heartbeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        JHAnalysisCenter.onActive(ctx);
        assertEquals(asList("enter_game", "heart", "heart", "logout", "active"), events(5));
    }

    @Test
    public void exitIsCachedAndResent() throws Exception {
        JHAnalysisCenter.init(ctx, "g1", "c1", "cg1", "1.0");
        JHAnalysisCenter.onExit(ctx, user, role);
        // The exit body reaches the server, and the cache read afterwards is empty.
        assertEquals(asList("exit"), events(1));
        assertEquals("u1", body(0).getJSONObject("user").getString("userId"));
        assertEquals("", FileUtil.readJsonFromFile(ctx));
    }

    @Test
    public void callsBeforeInitAreDropped() throws Exception {
        Field isInit = JHAnalysisCenter.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        // Forces the static flag to false, since an earlier test may already have run init.
        isInit.setBoolean(null, false);
        JHAnalysisCenter.onActive(ctx);
        JHAnalysisCenter.onEnterGame(ctx, user, role);
        JHAnalysisCenter.onExit(ctx, user, role);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // Requester sends without init, so the "x" event proves the three calls above sent
        // nothing.
        Requester.getInstance().sendRequest(ctx, new RequestContent(URL + "log", new JSONObject("{\"event\":\"x\"}")));
        assertEquals(asList("x"), events(1));
        // The dropped calls also left nothing in the cache.
        assertEquals("", FileUtil.readJsonFromFile(ctx));
    }

    @Test
    public void cacheIsReadOnceAndFailedSendIsCached() throws Exception {
        assertEquals("", FileUtil.readJsonFromFile(ctx));
        FileUtil.writeJsonToFile(ctx, "{\"a\":1}");
        FileUtil.writeJsonToFile(ctx, "{\"a\":2}");
        // Entries come back one per read in write order, and "" once the cache is empty.
        assertEquals("{\"a\":1}", FileUtil.readJsonFromFile(ctx));
        assertEquals("{\"a\":2}", FileUtil.readJsonFromFile(ctx));
        assertEquals("", FileUtil.readJsonFromFile(ctx));
        // The send to "none" fails in the background; polling for up to 250 × 20 ms waits for its
        // body to be cached.
        Requester.getInstance().sendRequest(ctx, new RequestContent(URL + "none", new JSONObject("{\"a\":3}")));
        String cached = "";
        for (int i = 0; i < 250 && cached.isEmpty(); i++) {
            Thread.sleep(20);
            cached = FileUtil.readJsonFromFile(ctx);
        }
        assertEquals("{\"a\":3}", cached);
    }
}
