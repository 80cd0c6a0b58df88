/*
 * Reads display strings about the installed app and the device it runs on, straight from the
 * Context and android.os.Build, with nothing cached or shared between calls.
 */
package com.velvonex.sdk.analysis.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public class ApkInfo {
    /** The application's label. */
    public static String getGameName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** Maker, model, Android version and screen size of the device. */
    public static String getDeviceInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Parts are joined with single spaces, and the screen size comes last as width x height in
        // pixels.
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                + " " + metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
