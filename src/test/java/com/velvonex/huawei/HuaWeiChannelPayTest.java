/*
 * Covers the pay flow of HuaWeiChannelApi against a local server started for each test. The
 * server's notices map links purchase tokens to the order ids it was notified of, and tests also
 * fill it directly. setUp adds and signs in an account and runs api.init; each login then handles
 * paid purchases that were not consumed. pay sends one fixed order, protocol answers the agreement
 * screen (code 3001), and pay results (code 3002) are passed in directly. Because some outcomes
 * arrive asynchronously, await polls the main looper until a condition holds.
 */
package com.velvonex.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.huawei.hms.support.api.iap.json.IapActivity;
import com.huawei.hms.support.api.iap.json.IapClient;
import com.velvonex.base.bean.LoginInfo;
import com.velvonex.base.bean.Order;
import com.velvonex.core.callback.CallBackListener;
import com.velvonex.core.callback.PayListener;
import com.velvonex.huawei.bean.InAppPurchaseDataBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.HmsAccounts;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HuaWeiChannelPayTest {
    /**
     * Part of every order and of the payload that purchases carry.
     */
    private static final String NOTIFY = "http://localhost/notify";
    private final HuaWeiChannelApi api = new HuaWeiChannelApi();
    private final List<String> got = new ArrayList<>();
    private final PayListener pay = new PayListener() {
        @Override
        public void paySuccess(String msg) {
            got.add("success");
        }

        @Override
        public void payFail() {
            got.add("fail");
        }
    };
    private Activity activity;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HmsAccounts.addAccount(activity, "Ann", 1, 1990);
        HmsAccounts.signIn(activity);
        api.init(activity, () -> { });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Up to 500 rounds, each running the main looper and then sleeping 10 ms, so about 5 s of
     * sleep before failing.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    private static boolean logged(String msg) {
        // Matches whole messages only, under the log tag used by the api.
        return ShadowLog.getLogsForTag("velvonex").stream().anyMatch(item -> item.msg.equals(msg));
    }

    private void login() {
        api.login(activity, new CallBackListener<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo info) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pay(String orderId) {
        Order order = new Order();
        order.setOrderId(orderId);
        order.setProductId("gems");
        order.setNotifyUrl(NOTIFY);
        order.setMoney(648);
        api.pay(activity, order, null, pay);
    }

    private static String payload(String orderId) {
        return Base64.encodeToString((orderId + "#" + NOTIFY).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    private static String token(Intent paid) {
        // Reads the purchase JSON extra with Gson and returns its token, which is the key used in
        // server.notices.
        return new Gson().fromJson(paid.getStringExtra("inAppPurchaseData"), InAppPurchaseDataBean.class)
                .getPurchaseToken();
    }

    /** Shows the protocol screen that the pay started (3001) and hands its answer back. */
    private void protocol(boolean agree) throws InterruptedException {
        await(() -> shadowOf(activity).getLastIntentSenderRequest() != null);
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertEquals(3001, request.requestCode);
        // Unwraps the RoboIntentSender to the saved intent of its PendingIntent, so the protocol
        // screen can be built with the agree flag.
        Intent intent = shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent();
        ShadowActivity shown = shadowOf(Robolectric.buildActivity(IapActivity.class,
                intent.putExtra(IapActivity.EXTRA_AGREE, agree)).create().get());
        api.onActivityResult(activity, 3001, shown.getResultCode(), shown.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payFailsAtSignatureCheckAndPaidPurchaseIsNotifiedAndConsumed() throws Exception {
        login();
        pay("o1");
        protocol(true);
        // Agreeing to the protocol still ends in one "fail", with the sign-check message logged.
        assertEquals(Arrays.asList("fail"), got);
        assertTrue(logged("HUAWEI check sign failed"));
        // A purchase with no payload, delivered as a 3002 result while order o1 is pending; the
        // server is expected to record o1 for its token.
        Intent paid = IapClient.addPaidPurchase(activity, "gems", null);
        api.onActivityResult(activity, 3002, Activity.RESULT_OK, paid);
        await(() -> got.size() == 2);
        assertEquals("o1", server.notices.get(token(paid)));
        // Delivering the same purchase again gives "fail".
        api.onActivityResult(activity, 3002, Activity.RESULT_OK, paid);
        await(() -> got.size() == 3);
        assertEquals(Arrays.asList("fail", "success", "fail"), got);
    }

    @Test
    public void undeliveredPurchaseIsNotifiedAfterLogin() throws Exception {
        // A purchase with payload o2 exists before login; login notifies the server of o2 and
        // shows a toast.
        Intent paid = IapClient.addPaidPurchase(activity, "gems", payload("o2"));
        login();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您的不到账订单已经自动补单到账,请注意查收", ShadowToast.getTextOfLatestToast());
        assertEquals("o2", server.notices.get(token(paid)));
    }

    @Test
    public void payExtraLeadsToDialogConsumeOrFail() throws Exception {
        login();
        Intent paid = IapClient.addPaidPurchase(activity, "gems", payload("o3"));
        // An unnotified purchase (o3) is present, so this pay shows a dialog and adds nothing to
        // got.
        pay("o4");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("您存在充值不到账的订单，请重启游戏进行自动补单",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Marking o3 as notified lets the next pay reach the protocol screen, where declining adds
        // the first "fail".
        server.notices.put(token(paid), "o3");
        pay("o4");
        protocol(false);
        paid = IapClient.addPaidPurchase(activity, "gems", payload("o5"));
        // o5 is already known to the server, so login only consumes it, which the state == 2 log
        // line confirms.
        server.notices.put(token(paid), "o5");
        login();
        await(() -> logged("HUAWEI consumePurchase state == 2"));
        // A payload that is not in the order format makes pay o6 fail.
        IapClient.addPaidPurchase(activity, "gems", "no-order");
        pay("o6");
        await(() -> got.size() == 2);
        // With the server stopped, the next pay fails as well, giving three fails in total.
        server.stop();
        pay("o6");
        await(() -> got.size() == 3);
        assertEquals(Arrays.asList("fail", "fail", "fail"), got);
    }

    @Test
    public void payResultOtherThanPaidFails() throws Exception {
        login();
        pay("o7");
        // A canceled returnCode, an intent without one and a null intent each fail at once,
        // without awaiting.
        api.onActivityResult(activity, 3002, Activity.RESULT_CANCELED, new Intent().putExtra("returnCode", IapClient.CANCELED));
        api.onActivityResult(activity, 3002, Activity.RESULT_CANCELED, new Intent());
        api.onActivityResult(activity, 3002, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("fail", "fail", "fail"), got);
    }
}
