// Stand-in for the HMS client library's HuaweiApiClient: a connection, made for one Activity, to the HMS Core
// app (package com.huawei.hwid), which must be installed; the outcome is reported on the main thread.
package com.huawei.hms.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class HuaweiApiClient {
    public static final String HMS_PACKAGE = "com.huawei.hwid";
    public static final int SERVICE_MISSING = 1;

    private final Context context;
    private boolean connected;

    public HuaweiApiClient(Context context) {
        this.context = context;
    }

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionFailed(int errorCode);
    }

    public void connect(final Activity activity, final ConnectionCallbacks callbacks) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    activity.getPackageManager().getPackageInfo(HMS_PACKAGE, 0);
                    connected = true;
                    callbacks.onConnected();
                } catch (PackageManager.NameNotFoundException e) {
                    connected = false;
                    callbacks.onConnectionFailed(SERVICE_MISSING);
                }
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public Context getContext() {
        return context;
    }
}
