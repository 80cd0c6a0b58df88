// Stand-in for the HMS Core account app's state on the device: the phone's HUAWEI ID (name, game level, birth
// year or 0 while not verified by real name), whether this app may sign in with it, whether the app's game
// services were initialised, the channel this app was installed from, and a device key that signs player data.
// Kept in the app's SharedPreferences.
package standin;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.huawei.hms.support.api.hwid.SignInHuaweiId;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmsAccounts {
    private HmsAccounts() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("standin_hms_accounts", Context.MODE_PRIVATE);
    }

    /** Puts a HUAWEI ID on the device, as its user does in the account app; no app is signed in with it yet. */
    public static void addAccount(Context context, String displayName, int level, int birthYear) {
        prefs(context).edit().putString("openId", UUID.randomUUID().toString().replace("-", ""))
                .putString("displayName", displayName).putInt("level", level).putInt("birthYear", birthYear)
                .putBoolean("signedIn", false).apply();
    }

    /** The device's HUAWEI ID, or null. */
    public static SignInHuaweiId deviceAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String openId = prefs.getString("openId", null);
        return openId == null ? null : new SignInHuaweiId(openId, prefs.getString("displayName", null));
    }

    /** The user lets this app sign in with the device's HUAWEI ID (the sign-in screen). */
    public static void signIn(Context context) {
        prefs(context).edit().putBoolean("signedIn", true).apply();
    }

    /** The HUAWEI ID this app signed in with, or null. */
    public static SignInHuaweiId signedIn(Context context) {
        return prefs(context).getBoolean("signedIn", false) ? deviceAccount(context) : null;
    }

    public static int level(Context context) {
        return prefs(context).getInt("level", 1);
    }

    public static int birthYear(Context context) {
        return prefs(context).getInt("birthYear", 0);
    }

    public static void setBirthYear(Context context, int birthYear) {
        prefs(context).edit().putInt("birthYear", birthYear).apply();
    }

    public static void setGameInit(Context context) {
        prefs(context).edit().putBoolean("gameInit", true).apply();
    }

    public static boolean isGameInit(Context context) {
        return prefs(context).getBoolean("gameInit", false);
    }

    /** Records the channel this app was installed from, as the store does at install time. */
    public static void setInstallChannel(Context context, String channel) {
        prefs(context).edit().putString("installChannel", channel).apply();
    }

    /** The channel this app was installed from, or null. */
    public static String installChannel(Context context) {
        return prefs(context).getString("installChannel", null);
    }

    /** HMAC-SHA256 of the data with the device key, Base64. */
    public static String sign(Context context, String data) {
        SharedPreferences prefs = prefs(context);
        String key = prefs.getString("deviceKey", null);
        if (key == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs.edit().putString("deviceKey", key).apply();
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
