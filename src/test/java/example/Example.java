/*
 * Runs the channel SDK and several HMS and AGC client calls once each under Robolectric and prints
 * every result through print, which counts the lines it writes. The channel calls share one
 * Activity; calls that open another screen are finished by hand: the test builds that screen from
 * the recorded intent and passes its result back through onActivityResult. Main-looper work only
 * runs when idle or idleFor is called. Task-based calls go through await, which polls for
 * completion and then idles the looper. The closing assertion ties the whole run to the number of
 * printed lines.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import com.google.gson.*;
import com.huawei.agconnect.*;
import com.huawei.agconnect.auth.*;
import com.huawei.agconnect.auth.internal.a.b.*;
import com.huawei.hmf.tasks.*;
import com.huawei.hms.aaid.crypto.*;
import com.huawei.hms.auth.api.signin.*;
import com.huawei.hms.common.*;
import com.huawei.hms.common.internal.ResponseHeader;
import com.huawei.hms.support.api.drm.*;
import com.huawei.hms.support.api.entity.drm.*;
import com.huawei.hms.support.api.entity.drm.InitServiceRequ;
import com.huawei.hms.support.api.entity.location.fence.*;
import com.huawei.hms.support.api.entity.tss.*;
import com.huawei.hms.support.api.error.*;
import com.huawei.hms.support.api.iap.json.IapActivity;
import com.huawei.hms.support.api.sns.json.*;
import com.huawei.hms.support.api.tss.*;
import com.velvonex.base.bean.*;
import com.velvonex.core.callback.*;
import com.velvonex.huawei.*;
import com.velvonex.sdk.analysis.*;
import com.velvonex.sdk.analysis.model.*;
import java.lang.reflect.*;
import java.nio.file.*;
import java.time.*;
import java.util.*;
import java.util.function.*;
import org.json.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.*;
import standin.*;

/** Plays the host: drives each entry point once and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Used by both the encrypt and decrypt requests; with NoPadding the 32-byte data length must
     * be a whole number of 16-byte blocks, here exactly two.
     */
    private static final String CBC = "AES/CBC/NoPadding", HEX_IV = "000102030405060708090a0b0c0d0e0f";
    /**
     * Each TSS request pair is given the same algorithm and IV, so the decrypt and verify calls
     * match the encrypt and sign calls.
     */
    private static final String GCM = "AES/GCM/NoPadding", IV = "AAECAwQFBgcICQoL", EC = "SHA256withECDSA";
    /**
     * Raised by every print, including each callback a game proxy receives, and checked once at
     * the end of run.
     */
    private int lines;

    private void print(String what, Object got) {
        System.out.println(what + ": " + got);
        lines++;
    }

    /**
     * Robolectric's main looper does not run posted work by itself, so callbacks posted there stay
     * queued until this is called.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls at most 1000 times, 10 ms apart, so about ten seconds; on timeout it returns quietly
     * and leaves the check to the caller.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
    }

    /**
     * A task still incomplete after waitFor is not successful, so it also ends in the
     * AssertionError. The idle lets listeners posted to the main looper run before the result is
     * read.
     */
    private static <T> T await(Task<T> task) throws Exception {
        waitFor(task::isComplete);
        idle();
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new AssertionError(task.getException());
    }

    /** The game's side of a channel callback: prints each call. */
    private <T> T game(Class<T> listener) {
        // The proxy answers every interface method by printing and returning null, so it suits
        // only listeners whose methods return void or an object; a primitive return type would
        // make the proxy throw.
        return listener.cast(Proxy.newProxyInstance(listener.getClassLoader(), new Class<?>[] {listener},
                (proxy, method, args) -> {
                    // args is null for a method with no parameters, which prints an empty value.
                    print("channel -> " + method.getName(), args == null ? "" : new Gson().toJson(args));
                    return null;
                }));
    }

    @Test
    public void run() throws Exception {
        // Started first because the analytics part waits on its analyticsLogs; stopped just before
        // the final assertion.
        var server = StandInServer.start();
        var activity = Robolectric.buildActivity(Activity.class).setup().get();
        var hms = "com.huawei.hwid";
        // Registers the package as installed, and the next call binds the channel service action
        // for that package to HmsChannelInfoService, so a bindService with that intent connects
        // there.
        shadowOf(activity.getPackageManager()).addPackage(hms);
        HmsAccounts.setInstallChannel(activity, "ad-42");
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.huawei.android.hms.CHANNEL_SERVICE").setPackage(hms),
                new ComponentName(hms, "Channel"), new HmsChannelInfoService(activity));
        HmsAccounts.addAccount(activity, "Ann", 7, 1990);
        var api = new HuaWeiChannelApi();
        api.init(activity, game(InitListener.class));
        api.login(activity, game(CallBackListener.class));
        idle();
        // Login only records a started activity; building it from the same intent and returning
        // its result code, intent and request code through onActivityResult acts as the system's
        // return.
        var signIn = shadowOf(activity).getNextStartedActivityForResult();
        var screen = shadowOf(Robolectric.buildActivity(HuaweiIdSignInActivity.class, signIn.intent)
                .create().get());
        api.onActivityResult(activity, signIn.requestCode, screen.getResultCode(), screen.getResultIntent());
        idle();
        api.logout(activity, game(LogoutListener.class));
        var order = new Order();
        order.setOrderId("o-1"); order.setProductId("gems60"); order.setProductName("60 gems");
        order.setMoney(600); order.setNotifyUrl("https://sdk-server.example/notify");
        api.pay(activity, order, new Role(), game(PayListener.class));
        // Idles inside the loop because pay's IntentSender request may only be made after posted
        // work has run; gives up after about ten seconds like any waitFor.
        waitFor(() -> { idle(); return shadowOf(activity).getLastIntentSenderRequest() != null; });
        var protocol = shadowOf(activity).getLastIntentSenderRequest(); // the pay protocol screen: agree
        // The recorded IntentSender is a RoboIntentSender; its saved intent builds the
        // IapActivity, with EXTRA_AGREE set to true before the screen is created.
        var sent = shadowOf(((RoboIntentSender) protocol.intentSender).getPendingIntent());
        var agreed = shadowOf(Robolectric.buildActivity(IapActivity.class,
                sent.getSavedIntent().putExtra(IapActivity.EXTRA_AGREE, true))
                .create().get());
        api.onActivityResult(activity, protocol.requestCode, agreed.getResultCode(), agreed.getResultIntent());
        idle();
        api.getCertificationInfo(activity, game(CertificationInfoListener.class));
        idle();
        api.exit(activity, game(ExitListener.class));
        // exit shows an alert dialog, and the test presses its negative button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ViewGroup content = activity.findViewById(android.R.id.content);
        api.onResume(activity);
        idle();
        // Views under the content root after onResume, compared with the count after onPause and
        // printed as before -> after.
        int shown = content.getChildCount();
        api.onPause(activity);
        idle();
        print("channel onResume, onPause: float window views", shown + " -> " + content.getChildCount());

        var ctx = activity.getApplication();
        var user = new JHADUser("u1", "Ann");
        var role = new JHADRole("r1", "Knight", 3, "s1");
        JHAnalysisCenter.init(ctx, "g1", "c1", "cg1", "1.0");
        JHAnalysisCenter.onActive(ctx);
        JHAnalysisCenter.onLoginSuccess(ctx, user, new JSONObject("{\"k\":1}"));
        JHAnalysisCenter.onEnterGame(ctx, user, role);
        // Advances the main looper's clock by 150 seconds without real waiting, so work delayed by
        // up to that long runs between entering the game and logging out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
        JHAnalysisCenter.onLogoutSuccess(ctx, user, role);
        JHAnalysisCenter.onExit(ctx, user, role);
        // Waits for at least seven log bodies; after a timeout the loop below prints whatever
        // arrived. Each body must be a JSON object with an event string.
        waitFor(() -> server.analyticsLogs.size() >= 7);
        var events = new StringBuilder();
        for (var body : server.analyticsLogs) {
            events.append(new JSONObject(body).getString("event")).append(' ');
        }
        print("analytics: the log server got", events);

        // Initialized before the auth service is fetched, so the AGC instance exists for the
        // sign-in.
        AGConnectInstance.initialize(ctx);
        var auth = AGConnectAuth.getInstance();
        var signedIn = await(auth.signIn(new PrimaryTokenCredential("game-token"))).getUser();
        print("auth signIn", "uid " + signedIn.getUid() + ", provider " + signedIn.getProvider());
        print("auth getTokens", await(auth.getTokens()).getTokenString());
        auth.signOut();
        print("auth signOut, current user", auth.getCurrentUser());

        var drm = HmsDrm.getDrmClient(ctx);
        print("drm initService rtnCode", await(drm.initService(new InitServiceRequ())).getRtnCode());
        var generate = new GenerateLicenseRequ();
        generate.setKeyId("K7");
        print("drm generateLicenseReq", await(drm.generateLicenseReq(generate)).getLicenseReq());
        var parse = new ParseLicenseRequ();
        parse.setLicenseResp("{\"licenseId\":\"L1\",\"keyId\":\"K7\",\"policy\":{\"persistence\":true}}");
        print("drm parseLicenseRsp", await(drm.parseLicenseRsp(parse)).getLicense());
        print("drm getLocalLicense", Arrays.toString(await(drm.getLocalLicense(new GetLocalLicenseRequ())).getLicense()));
        // The file holds exactly 32 bytes and is opened read-write as the shared memory, which
        // encrypt, calHmac and decrypt all use with dataLen 32.
        var shm = Files.writeString(Files.createTempFile("shm", null), "thirty-two bytes of shared data!");
        var fd = ParcelFileDescriptor.open(shm.toFile(), ParcelFileDescriptor.MODE_READ_WRITE);
        var enc = new EncryptRequ();
        enc.setEncryptAlg(CBC); enc.setKeyName("k"); enc.setIv(HEX_IV); enc.setDataLen(32); enc.setBlockSize(16);
        enc.setShareMemFD(fd);
        print("drm encrypt blocks", Arrays.toString(await(drm.encrypt(enc)).getDataLen()));
        var hmac = new CalHmacRequ();
        hmac.setHmacAlg("HmacSHA256"); hmac.setKeyName("k"); hmac.setDataLen(32); hmac.setShareMemFD(fd);
        print("drm calHmac", await(drm.calHmac(hmac)).getHmacResult());
        var dec = new DecryptRequ();
        dec.setEncryptAlg(CBC); dec.setKeyName("k"); dec.setIv(HEX_IV); dec.setDataLen(32); dec.setShareMemFD(fd);
        // The file is read back after decrypt, so the printed memory shows the shared data after
        // both the encrypt and the decrypt.
        print("drm decrypt blocks", Arrays.toString(await(drm.decrypt(dec)).getDataLen()) + ", memory "
                + Files.readString(shm));
        var secret = new GetSecretInfoRequ();
        secret.setLicenseId("L1");
        print("drm getSecretInfo", await(drm.getSecretInfo(secret)).getSecretInfo());
        var remove = new RemoveLocalLicenseRequ();
        remove.setLicenseId("L1");
        print("drm removeLocalLicense count", await(drm.removeLocalLicense(remove)).getCount());

        var tss = HmsTss.getTssClient(ctx);
        var seal = new EncryptDataRequ();
        seal.setAlgorithm(GCM); seal.setOkmLen(32); seal.setSeed("s"); seal.setInfo("i"); seal.setIv(IV);
        seal.setAlias("app"); seal.setData("hello tss");
        // The sealed result becomes the decrypt request's secret; okmLen 32, seed, info and alias
        // match on both requests.
        var sealed = await(tss.encryptData(seal)).getResult();
        var open = new DecryptDataRequ();
        open.setAlgorithm(GCM); open.setOkmLen(32); open.setSeed("s"); open.setInfo("i"); open.setIv(IV);
        open.setAlias("app"); open.setSecret(sealed);
        print("tss encryptData, decryptData", sealed + " -> " + await(tss.decryptData(open)).getResult());
        var sign = new SignDataRequ();
        sign.setAlias("signer"); sign.setAlgorithm(EC); sign.setData("payload");
        var verify = new VerifySignatureRequ();
        verify.setAlias("signer"); verify.setAlgorithm(EC); verify.setData("payload");
        // The signature from signData is verified with the same alias, algorithm and data.
        verify.setSignature(await(tss.signData(sign)).getResult());
        print("tss signData, verifySignature", await(tss.verifySignature(verify)).getResult());
        var chain = await(tss.getServiceCertChain(new GetServiceCertChainRequ())).getCertChain();
        // Reads chain[0] directly, so an empty chain would throw ArrayIndexOutOfBoundsException.
        print("tss getServiceCertChain", chain.length + " certificates, " + chain[0].getSubjectX500Principal());
        print("tss getTaVersion", await(tss.getTaVersion(new GetTaVersionRequ())).getTaVersion());

        // The callback ignores its text; results are read only from the returned tasks.
        SnsClient.Callback cb = text -> { };
        var sns = new SnsClientImpl(ctx, new SnsOptions());
        var alice = "{\"userId\":\"u1001\"}";
        print("sns getUserCount unread", await(sns.getUserCount(alice, cb)).getUnreadCount());
        print("sns getUserData nick name", await(sns.getUserData(alice, cb)).getNickName());
        print("sns getImState online", await(sns.getImState(alice, cb)).isOnline());
        print("sns searchUser", await(sns.searchUser("{\"keyword\":\"AL\"}", cb)).getUserIds());
        print("sns sendMessage", await(sns.sendMessage("{\"userId\":\"u1003\",\"text\":\"hi\"}", cb)).getBody());
        print("sns getIntent", await(sns.getIntent("{\"userId\":\"u1003\"}", cb)).getIntent());

        var source = new TaskCompletionSource<String>();
        // The cast below assumes the task failed with an ApiException; another outcome would throw
        // a ClassCastException.
        ServiceErrorCodeAdaptor.getInstance().completeTask(source, new ResponseHeader(1, 10806, "not here"), "unused");
        int code = ((ApiException) source.getTask().getException()).getStatusCode();
        print("ServiceErrorCodeAdaptor.completeTask error " + code, StatusCodeStrings.getStatusCodeName(code));
        Parcel parcel = Parcel.obtain();
        new ParcelableGeofence("home", 3, (short) 5, 48.1, 11.5, 150f, 60000L, 30, 1).writeToParcel(parcel, 0);
        // Rewinds to the start so createFromParcel reads the fields just written rather than past
        // their end.
        parcel.setDataPosition(0);
        print("ParcelableGeofence via Parcel", ParcelableGeofence.CREATOR.createFromParcel(parcel).getRequestId());
        print("KeyDerivation.deriveKey", HexFormat.of().formatHex(KeyDerivation.deriveKey(ctx)));
        server.stop();
        // Counts every print, callbacks included, so adding a print or changing how many callbacks
        // the channel makes changes this number.
        Assert.assertEquals(33, lines);
    }
}
