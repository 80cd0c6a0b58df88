// Stand-in for the AGC datastore's SharedPrefUtil: keeps an object as JSON, encrypted by the given crypto class,
// under a key of an app-private preferences file of the AGConnectInstance's context.
package com.huawei.agconnect.datastore.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.common.api.AgcCrypto;

import java.security.GeneralSecurityException;

public final class SharedPrefUtil {
    private static final SharedPrefUtil INSTANCE = new SharedPrefUtil();
    private static final Gson GSON = new Gson();

    private SharedPrefUtil() {
    }

    public static SharedPrefUtil getInstance() {
        return INSTANCE;
    }

    public void put(String fileName, String key, Class<?> type, Object value, Class<? extends AgcCrypto> crypto) {
        try {
            String text = crypto.getDeclaredConstructor().newInstance().encrypt(GSON.toJson(value, type));
            prefs(fileName).edit().putString(key, text).commit();
        } catch (ReflectiveOperationException | GeneralSecurityException e) {
            throw new IllegalStateException("cannot store " + key, e);
        }
    }

    /** The stored object, or defaultValue when the key holds none. */
    public Object get(String fileName, String key, Class<?> type, Object defaultValue,
            Class<? extends AgcCrypto> crypto) {
        String text = prefs(fileName).getString(key, null);
        if (text == null) {
            return defaultValue;
        }
        try {
            return GSON.fromJson(crypto.getDeclaredConstructor().newInstance().decrypt(text), type);
        } catch (ReflectiveOperationException | GeneralSecurityException e) {
            throw new IllegalStateException("cannot read " + key, e);
        }
    }

    public void remove(String fileName, String key) {
        prefs(fileName).edit().remove(key).commit();
    }

    private static SharedPreferences prefs(String fileName) {
        return AGConnectInstance.getInstance().getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
