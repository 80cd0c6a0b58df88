/*
 * Drives HuaWeiChannelApi against Robolectric shadows through init, sign-in, logout, real-name
 * certification info, the exit dialog, the float window and sign-in failures. Each callback
 * appends to got, so assertions compare the whole sequence. init() wires a channel service for
 * bindService, runs api.init and then drains the main looper. answer() completes a screen started
 * for a result by creating the given activity and passing its result to api.onActivityResult.
 * installHms sets the installed version name, which picks between two certification paths.
 */
package com.velvonex.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.huawei.hms.auth.api.signin.HuaweiIdSignInActivity;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.support.api.game.CertificationActivity;
import com.velvonex.base.bean.LoginInfo;
import com.velvonex.core.bean.CustomBean;
import com.velvonex.core.callback.CallBackListener;
import com.velvonex.core.callback.CertificationInfoListener;
import com.velvonex.core.callback.ExitListener;
import com.velvonex.huawei.bean.HuaWeiUserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import standin.HmsAccounts;
import standin.HmsChannelInfoService;

@RunWith(RobolectricTestRunner.class)
public class HuaWeiChannelApiTest {
    private final HuaWeiChannelApi api = new HuaWeiChannelApi();
    /**
     * Collects login results, failure messages and markers in arrival order.
     */
    private final List<Object> got = new ArrayList<>();
    private Activity activity;

    private final CallBackListener<LoginInfo> login = new CallBackListener<LoginInfo>() {
        @Override
        public void onSuccess(LoginInfo info) {
            got.add(info);
        }

        @Override
        public void onFailure(int code, String msg) {
            got.add(msg);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        // Runs tasks queued on the main looper so that posted callbacks have run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void init() {
        // "ad-42" is later expected back as the adId of the login's CustomBean.
        HmsAccounts.setInstallChannel(activity, "ad-42");
        // Maps the channel-service intent to a service object, so init's bindService connects to
        // it.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.huawei.android.hms.CHANNEL_SERVICE").setPackage("com.huawei.hwid"),
                new ComponentName("com.huawei.hwid", "Channel"), new HmsChannelInfoService(activity));
        api.init(activity, () -> got.add("init"));
        idle();
    }

    private void installHms(String versionName) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.huawei.hwid";
        info.versionName = versionName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /** Builds the stand-in screen the Activity started for requestCode and hands its result back. */
    private void answer(int requestCode, Class<? extends Activity> screen, int birthYear) {
        // Fails if the api started no screen, or used a different request code.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // The birth year extra is read by the certification screen; sign-in tests pass 0.
        Intent intent = started.intent.putExtra(CertificationActivity.EXTRA_BIRTH_YEAR, birthYear);
        // Only create() is run; the result code and intent the screen set are read from its
        // shadow.
        ShadowActivity shown = shadowOf(Robolectric.buildActivity(screen, intent).create().get());
        api.onActivityResult(activity, requestCode, shown.getResultCode(), shown.getResultIntent());
        idle();
    }

    @Test
    public void initReadsChannelInfoShowsNewerVersionOnlyAndSucceeds() {
        // With version code 1 on offer, init shows no dialog; after offering code 2, a dialog
        // reads "New version 2.0".
        AppUpdateClient.offerVersion(activity, activity.getPackageName(), 1, "1.0");
        init();
        assertEquals(Arrays.asList("init"), got);
        // One unbound connection means init released the channel service after reading it.
        assertEquals(1, shadowOf(activity.getApplication()).getUnboundServiceConnections().size());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        AppUpdateClient.offerVersion(activity, activity.getPackageName(), 2, "2.0");
        init();
        assertEquals("New version 2.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void loginThroughSignInScreenGivesPlayer() {
        // The account has player level 7, the value later expected as "7".
        HmsAccounts.addAccount(activity, "Ann", 7, 1990);
        init();
        api.login(activity, login);
        idle();
        // Sign-in uses request code 3000; got.get(0) is "init", so the login info sits at index 1.
        answer(3000, HuaweiIdSignInActivity.class, 0);
        LoginInfo info = (LoginInfo) got.get(1);
        HuaWeiUserBean user = (HuaWeiUserBean) info.getLoginParams();
        assertEquals("7", user.getPlayerLevel());
        assertNotNull(user.getGameAuthSign());
        assertNotNull(user.getTs());
        assertEquals("ad-42", ((CustomBean) info.getCustom()).getAdId());
        // A second login starts no screen yet reports the same player id.
        api.login(activity, login);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(user.getPlayerId(), ((HuaWeiUserBean) ((LoginInfo) got.get(2)).getLoginParams()).getPlayerId());
    }

    @Test
    public void logoutSucceeds() {
        api.logout(activity, () -> got.add("out"));
        assertEquals(Arrays.asList("out"), got);
    }

    @Test
    public void certificationReportsAdultMinorAndUnverified() {
        installHms("2.6.1.300");
        HmsAccounts.addAccount(activity, "Ann", 1, 1990);
        HmsAccounts.signIn(activity);
        init();
        got.clear();
        CertificationInfoListener listener = (code, info) -> got.add(code + " " + info.isAdult() + " " + info.getAge()
                + " " + info.isRealNameAuthentication());
        api.getCertificationInfo(activity, listener);
        idle();
        // A birth year ten years back must report adult false and age 17, while 1990 reports adult
        // true and age 18, both with code 104.
        HmsAccounts.setBirthYear(activity, Calendar.getInstance().get(Calendar.YEAR) - 10);
        api.getCertificationInfo(activity, listener);
        idle();
        assertEquals(Arrays.asList("104 true 18 true", "104 false 17 true"), got);
        // Birth year 0 adds no entry to got and shows a toast instead; got.get(2) later proves
        // that nothing was added.
        HmsAccounts.setBirthYear(activity, 0);
        api.getCertificationInfo(activity, listener);
        idle();
        assertEquals("请到\"华为帐号-个人信息-实名认证\"页面进行实名认证", ShadowToast.getTextOfLatestToast());
        installHms("3.0.3.300");
        api.getCertificationInfo(activity, listener);
        idle();
        // The screen gets birth year 1990, and its result reaches the listener as the same adult
        // entry.
        answer(3003, CertificationActivity.class, 1990);
        assertEquals("104 true 18 true", got.get(2));
    }

    @Test
    public void exitButtonsReachListener() {
        ExitListener listener = new ExitListener() {
            @Override
            public void exitSuccess() {
                got.add("exit");
            }

            @Override
            public void exitCancel() {
                got.add("stay");
            }
        };
        // The positive button is clicked first, yet the expected list puts "stay" before "exit".
        api.exit(activity, listener);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        api.exit(activity, listener);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Arrays.asList("stay", "exit"), got);
    }

    @Test
    public void floatWindowShownOnResumeHiddenOnPause() {
        installHms("3.0.3.300");
        ViewGroup content = activity.findViewById(android.R.id.content);
        api.onResume(activity);
        idle();
        assertEquals(1, content.getChildCount());
        api.onPause(activity);
        idle();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void signInResultWithoutDataOrResultOrSuccessFails() {
        api.login(activity, login);
        idle();
        // A null result intent and an empty one each give a failure; the messages are compared
        // verbatim.
        api.onActivityResult(activity, 3000, Activity.RESULT_CANCELED, null);
        api.onActivityResult(activity, 3000, Activity.RESULT_CANCELED, new Intent());
        // The sign-in screen, run with no account added, fails with its NO_ACCOUNT text.
        answer(3000, HuaweiIdSignInActivity.class, 0);
        assertEquals(Arrays.asList("HUAWEI signIn inetnt is null", "HUAWEI signIn result is empty",
                "signIn failed: " + HuaweiIdSignInActivity.NO_ACCOUNT), got);
    }
}
