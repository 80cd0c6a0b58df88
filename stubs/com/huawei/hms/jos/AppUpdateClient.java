// Stand-in for the HMS JOS library's app-update client. The stand-in store keeps (in the app's SharedPreferences)
// the newest version it holds of each package, set by offerVersion; the check answers on the main thread with
// that offer (status 7, the version as updatesdk_update_info) when its version code is above the installed one,
// else "no upgrade" (status 3). showUpdateDialog shows the given version.
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public static final int HAS_UPGRADE_INFO = 7;
    public static final int NO_UPGRADE_INFO = 3;

    AppUpdateClient(Context context) {
    }

    private static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences("standin_app_store", Context.MODE_PRIVATE);
    }

    /** The store gets this version of the package, as its developer publishes it. */
    public static void offerVersion(Context context, String packageName, long versionCode, String versionName) {
        store(context).edit().putLong(packageName + ".code", versionCode)
                .putString(packageName + ".name", versionName).apply();
    }

    public void checkAppUpdate(Context context, final CheckUpdateCallBack callBack) {
        String packageName = context.getPackageName();
        SharedPreferences store = store(context);
        final Intent intent = new Intent().putExtra("status", NO_UPGRADE_INFO);
        try {
            long installed = context.getPackageManager().getPackageInfo(packageName, 0).getLongVersionCode();
            if (store.getLong(packageName + ".code", 0) > installed) {
                intent.putExtra("status", HAS_UPGRADE_INFO).putExtra("updatesdk_update_info",
                        new ApkUpgradeInfo(store.getString(packageName + ".name", null)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onUpdateInfo(intent);
            }
        });
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        new AlertDialog.Builder(context).setMessage("New version " + info.getVersion())
                .setCancelable(!forceUpdate).setPositiveButton("OK", null).create().show();
    }
}
