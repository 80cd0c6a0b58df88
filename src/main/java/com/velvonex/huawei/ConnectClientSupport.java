/*
 * Process-wide singleton that connects a HuaweiApiClient for an Activity and hands it to an
 * IConnectCallBack. A connected client is reused when the same Activity asks again. Otherwise a
 * new client replaces the stored one, and the callback gets that client on success or null on
 * failure.
 */
package com.velvonex.huawei;

import android.app.Activity;

import com.huawei.hms.api.HuaweiApiClient;
import com.velvonex.base.utils.Log;

/**
 * 连接华为游戏服务的 HuaweiApiClient，连接成功交给回调，失败时回调 null
 */
public class ConnectClientSupport {
    private static final ConnectClientSupport INSTANCE = new ConnectClientSupport();

    private HuaweiApiClient mClient;
    private Activity mActivity;

    public static ConnectClientSupport get() {
        return INSTANCE;
    }

    public void connect(final Activity activity, final IConnectCallBack callBack) {
        // Reuse needs all three: a stored client, still connected, for the same Activity instance.
        if (mClient != null && mClient.isConnected() && mActivity == activity) {
            callBack.onResult(mClient);
            return;
        }
        mActivity = activity;
        final HuaweiApiClient client = new HuaweiApiClient(activity);
        mClient = client;
        client.connect(activity, new HuaweiApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected() {
                callBack.onResult(client);
            }

            @Override
            public void onConnectionFailed(int errorCode) {
                Log.e("HUAWEI connect failed " + errorCode);
                // Clears the stored client only if no later connect has already replaced it with a
                // newer one.
                if (mClient == client) {
                    mClient = null;
                }
                callBack.onResult(null);
            }
        });
    }

    public interface IConnectCallBack {
        void onResult(HuaweiApiClient client);
    }
}
