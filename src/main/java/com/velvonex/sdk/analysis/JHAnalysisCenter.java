/*
 * Reports game analytics events from an Android client to a remote log endpoint. init must run
 * first: it starts a background thread that resends cached payloads and builds the game, device
 * and channel descriptors kept in static fields. Only after that does it set the flag that each
 * public event method checks before doing anything. Each event method builds a common payload
 * through buildBaseAndroidData with its own event name, attaches the user, role, order, trade,
 * mission or copy objects it receives, turns the payload into JSON with JsonHandler and hands it
 * to the Requester singleton. Entering the game also starts a heartbeat and logout stops it, while
 * exit writes its payload to a file for the resend thread instead of sending it.
 */
package com.velvonex.sdk.analysis;

import android.content.Context;

import com.velvonex.sdk.analysis.json.JsonHandler;
import com.velvonex.sdk.analysis.model.AndroidData;
import com.velvonex.sdk.analysis.model.JHADAgent;
import com.velvonex.sdk.analysis.model.JHADCopy;
import com.velvonex.sdk.analysis.model.JHADDevice;
import com.velvonex.sdk.analysis.model.JHADGame;
import com.velvonex.sdk.analysis.model.JHADMission;
import com.velvonex.sdk.analysis.model.JHADOrder;
import com.velvonex.sdk.analysis.model.JHADRole;
import com.velvonex.sdk.analysis.model.JHADTrade;
import com.velvonex.sdk.analysis.model.JHADUser;
import com.velvonex.sdk.analysis.network.HeartBeatHandler;
import com.velvonex.sdk.analysis.network.RequestContent;
import com.velvonex.sdk.analysis.network.Requester;
import com.velvonex.sdk.analysis.network.ResendHandler;
import com.velvonex.sdk.analysis.util.ApkInfo;
import com.velvonex.sdk.analysis.util.FileUtil;
import com.velvonex.sdk.analysis.util.Log;
import com.velvonex.sdk.analysis.util.NetworkUtil;
import com.velvonex.sdk.analysis.util.TimeUtil;

import org.json.JSONObject;

public class JHAnalysisCenter {
    /**
     * Written into every payload as the data version, so changing it changes what every event
     * reports.
     */
    private static final String DATA_VERSION = "1.1.6";
    private static final String TAG = "JHAnalysisCenter";
    /**
     * Stays false until init has filled the three descriptor fields. Every event method checks it
     * because buildBaseAndroidData dereferences jhadDevice and would throw a null pointer
     * exception if it ran before init.
     */
    private static boolean isInit = false;
    /**
     * These three descriptors are shared by every event built after init, and each call to init
     * replaces them.
     */
    private static JHADGame jhadGame;
    private static JHADDevice jhadDevice;
    private static JHADAgent jhadAgent;

    //SDK初始化
    public static void init(Context context, String gameId,
                            String channelID, String channelGameId, String gameVer) {
        //启动补发线程；
        Thread thread = new Thread(new ResendHandler(context));
        // Each call to init starts one more resend thread, and this class keeps no reference that
        // could interrupt it later.
        thread.start();
        jhadGame = new JHADGame(ApkInfo.getGameName(context), gameVer,gameId);
        jhadDevice = new JHADDevice(ApkInfo.getDeviceInfo(context));
        jhadAgent = new JHADAgent(channelID, channelGameId);
        isInit = true;
    }

    /**
     * Fills the fields common to all events: the event name, the fixed test marker regular, the
     * data version, and the client time zone, timestamp and IP read at call time. Each event
     * therefore carries the moment it was built, not the moment it is delivered.
     */
    private static AndroidData buildBaseAndroidData(Context context, String event) {
        AndroidData androidData = new AndroidData();
        androidData.setEvent(event);
        androidData.setIsTest("regular");
        androidData.setDataVer(DATA_VERSION);
        androidData.setClientTimeZone(TimeUtil.getTimeZone());
        androidData.setClientTs(TimeUtil.unixTimeString());
        androidData.setClientIP(NetworkUtil.getIP());
        androidData.setJhADGame(jhadGame);
        // The network type is refreshed on the single static device object at every build, so it
        // reflects the connection at the time of this event.
        jhadDevice.setNetType(NetworkUtil.getCurrentNetworkType(context));
        androidData.setJhADDevice(jhadDevice);
        androidData.setJhADAgent(jhadAgent);
        return androidData;
    }

    public static void onActive(Context context) {
        // Without init the event is dropped with only a debug log; it is not queued for later.
        if(!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG +": onActive");
        AndroidData androidData = buildBaseAndroidData(context,"active");
        JSONObject jsonContent = JsonHandler.buildRequestJson(androidData);
        // Every sending method targets the same log endpoint, and it is the same one ResendHandler
        // uses for cached payloads.
        RequestContent content = new RequestContent("https://mkt-analysis-log.example/agent/log", jsonContent);
        // Delivery is left to the Requester singleton, which receives the context along with the
        // content.
        Requester.getInstance().sendRequest(context, content);
    }

    public static void onRegisterSuccess(Context context, JHADUser jhadUser) {
        if(!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG +": onRegisterSuccess");
        AndroidData androidData = buildBaseAndroidData(context,"register");
        // Register attaches only the user; most later events also attach a role.
        androidData.setJhADUser(jhadUser);
        JSONObject jsonContent = JsonHandler.buildRequestJson(androidData);
        RequestContent content = new RequestContent("https://mkt-analysis-log.example/agent/log", jsonContent);
        Requester.getInstance().sendRequest(context, content);
    }

    public static void onLoginSuccess(Context context, JHADUser jhadUser, JSONObject custom) {
        if(!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG +": onLoginSuccess");
        AndroidData androidData = buildBaseAndroidData(context,"login");
        androidData.setJhADUser(jhadUser);
        // Login is the only event method that attaches caller-supplied custom JSON.
        androidData.setCustom(custom);
        JSONObject jsonContent = JsonHandler.buildRequestJson(androidData);
        RequestContent content = new RequestContent("https://mkt-analysis-log.example/agent/log", jsonContent);
        Requester.getInstance().sendRequest(context, content);
    }

    public static void onEnterGame(Context context, JHADUser jhadUser, JHADRole jhadRole) {
        if(!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG +": onEnterGame");
        AndroidData androidData = buildBaseAndroidData(context,"enter_game");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        JSONObject jsonContent = JsonHandler.buildRequestJson(androidData);
        RequestContent content = new RequestContent("https://mkt-analysis-log.example/agent/log", jsonContent);
        Requester.getInstance().sendRequest(context, content);
        // The heartbeat starts only after the enter_game request has been handed off. Its payload
        // is built once, with the timestamp and network type of the moment the player entered.
        startHeartBeat(context, jhadUser, jhadRole);
    }

    /**
     * Only onEnterGame calls this, yet it repeats the init guard. The payload uses the event name
     * heart and goes to HeartBeatHandler rather than to Requester.
     */
    private static void startHeartBeat(Context context, JHADUser jhadUser, JHADRole jhadRole) {
        if(!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        AndroidData androidData = buildBaseAndroidData(context,"heart");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        JSONObject jsonContent = JsonHandler.buildRequestJson(androidData);
        RequestContent content = new RequestContent("https://mkt-analysis-log.example/agent/log", jsonContent);
        HeartBeatHandler.start(content);
    }

    public static void onCreateRole(Context context, JHADUser jhadUser, JHADRole jhadRole) {
        if(!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG +": onCreateRole");
        AndroidData androidData = buildBaseAndroidData(context,"create_role");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        JSONObject jsonContent = JsonHandler.buildRequestJson(androidData);
        RequestContent content = new RequestContent("https://mkt-analysis-log.example/agent/log", jsonContent);
        Requester.getInstance().sendRequest(context, content);
    }

    public static void onLogoutSuccess(Context context, JHADUser jhadUser, JHADRole jhadRole) {
        if(!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG +": onLogoutSuccess");
        AndroidData androidData = buildBaseAndroidData(context,"logout");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        JSONObject jsonContent = JsonHandler.buildRequestJson(androidData);
        RequestContent content = new RequestContent("https://mkt-analysis-log.example/agent/log", jsonContent);
        // The logout event is handed off first, and only then is the heartbeat started by
        // onEnterGame stopped.
        Requester.getInstance().sendRequest(context, content);
        //停止发送心跳信息
        HeartBeatHandler.stop();
    }

    /**
     * Exit follows the same build steps as the other events but is not sent directly.
     */
    public static void onExit(Context context, JHADUser jhadUser, JHADRole jhadRole) {
        if(!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG +": onExit");
        AndroidData androidData = buildBaseAndroidData(context,"exit");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        JSONObject jsonContent = JsonHandler.buildRequestJson(androidData);
        // The JSON is written to local storage through FileUtil. The resend thread started by init
        // reads that file every five seconds and sends any non-empty contents, so this event goes
        // out only on a later poll.
        FileUtil.writeJsonToFile(context, jsonContent.toString());
    }

    public static void onStartPay(Context context, JHADUser jhadUser, JHADRole jhadRole, JHADOrder jhadOrder) {
        if(!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG +": onStartPay");
        // onStartPay and onPaySuccess both use the event name order, so a receiver can tell them
        // apart only from the attached order data.
        AndroidData androidData = buildBaseAndroidData(context,"order");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        androidData.setJhADOrder(jhadOrder);
        JSONObject jsonContent = JsonHandler.buildRequestJson(androidData);
        RequestContent content = new RequestContent("https://mkt-analysis-log.example/agent/log", jsonContent);
        Requester.getInstance().sendRequest(context, content);
    }

    public static void onPaySuccess(Context context, JHADUser jhadUser, JHADRole jhadRole, JHADOrder jhadOrder) {
        if(!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG +": onPaySuccess");
        AndroidData androidData = buildBaseAndroidData(context,"order");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        androidData.setJhADOrder(jhadOrder);
        JSONObject jsonContent = JsonHandler.buildRequestJson(androidData);
        RequestContent content = new RequestContent("https://mkt-analysis-log.example/agent/log", jsonContent);
        Requester.getInstance().sendRequest(context, content);
    }

    public static void onCoinTrade(Context context, JHADUser jhadUser, JHADRole jhadRole, JHADTrade jhadTrade) {
        if(!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG +": onCoinTrade");
        // The trade descriptor is attached alongside user and role under the event name
        // coin_trade.
        AndroidData androidData = buildBaseAndroidData(context,"coin_trade");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        androidData.setJhADTrade(jhadTrade);
        JSONObject jsonContent = JsonHandler.buildRequestJson(androidData);
        RequestContent content = new RequestContent("https://mkt-analysis-log.example/agent/log", jsonContent);
        Requester.getInstance().sendRequest(context, content);
    }

    public static void onRoleUpdate(Context context, JHADUser jhadUser, JHADRole jhadRole) {
        if(!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG +": onRoleUpdate");
        // Role updates send the same user and role pair as create_role, under their own event
        // name.
        AndroidData androidData = buildBaseAndroidData(context,"role_update");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        JSONObject jsonContent = JsonHandler.buildRequestJson(androidData);
        RequestContent content = new RequestContent("https://mkt-analysis-log.example/agent/log", jsonContent);
        Requester.getInstance().sendRequest(context, content);
    }

    /**
     * Mission and copy events follow the same pattern, each adding one extra descriptor to user
     * and role before sending.
     */
    public static void onMission(Context context, JHADUser jhadUser, JHADRole jhadRole, JHADMission jhadMission) {
        if(!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG +": onMission");
        AndroidData androidData = buildBaseAndroidData(context,"mission");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        androidData.setJhADMission(jhadMission);
        JSONObject jsonContent = JsonHandler.buildRequestJson(androidData);
        RequestContent content = new RequestContent("https://mkt-analysis-log.example/agent/log", jsonContent);
        Requester.getInstance().sendRequest(context, content);
    }

    public static void onCopy(Context context, JHADUser jhadUser, JHADRole jhadRole, JHADCopy jhadCopy) {
        if(!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG +": onCopy");
        AndroidData androidData = buildBaseAndroidData(context,"copy");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        androidData.setJhADCopy(jhadCopy);
        JSONObject jsonContent = JsonHandler.buildRequestJson(androidData);
        RequestContent content = new RequestContent("https://mkt-analysis-log.example/agent/log", jsonContent);
        Requester.getInstance().sendRequest(context, content);
    }

}
