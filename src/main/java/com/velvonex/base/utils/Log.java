/*
 * Forwards debug and error messages to android.util.Log under one fixed tag, so all output can be
 * filtered by it.
 */
package com.velvonex.base.utils;

public class Log {
    private static final String TAG = "velvonex";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
