/*
 * Abstract base for a channel plugin: subclasses implement init, login, logout, pay, certification
 * lookup and exit, each reporting through its own listener. The activity hooks do nothing by
 * default, so a subclass overrides only the ones it needs. getConfigIDBean reads a JSON config
 * from the app's assets with Gson.
 */
package com.velvonex.core.parse.channel;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.velvonex.base.bean.LoginInfo;
import com.velvonex.base.bean.Order;
import com.velvonex.base.bean.Role;
import com.velvonex.base.utils.Log;
import com.velvonex.core.bean.ConfigIDBean;
import com.velvonex.core.callback.CallBackListener;
import com.velvonex.core.callback.CertificationInfoListener;
import com.velvonex.core.callback.ExitListener;
import com.velvonex.core.callback.InitListener;
import com.velvonex.core.callback.LogoutListener;
import com.velvonex.core.callback.PayListener;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * 渠道插件的基类：游戏通过它调用渠道的各项功能
 */
public abstract class Channel {
    /**
     * Name of the asset opened by getConfigIDBean.
     */
    private static final String CONFIG_FILE = "velvonex_channel.json";

    public abstract void init(Context context, InitListener initListener);

    public abstract void login(Context context, CallBackListener<LoginInfo> loginInfoCallBackListener);

    public abstract void logout(Context context, LogoutListener logoutListener);

    public abstract void pay(Context context, Order order, Role role, PayListener payListener);

    public abstract void getCertificationInfo(Context context, CertificationInfoListener certificationInfoListener);

    public abstract void exit(Context context, ExitListener exitListener);

    /**
     * Empty by default; a subclass overrides it to receive activity results.
     */
    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
    }

    public void onPause(Context context) {
    }

    public void onResume(Context context) {
    }

    /**
     * 读取 assets 中的渠道配置
     */
    public ConfigIDBean getConfigIDBean(Context context) {
        // try-with-resources closes the reader, and with it the asset stream, on success and on
        // failure.
        try (Reader reader = new InputStreamReader(context.getAssets().open(CONFIG_FILE), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, ConfigIDBean.class);
        } catch (Exception e) {
            Log.e("channel config " + CONFIG_FILE + ": " + e);
            // A missing asset or malformed JSON is logged and yields an empty bean with a null
            // packageId instead of an exception.
            return new ConfigIDBean();
        }
    }
}
