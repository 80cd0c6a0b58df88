package com.velvonex.sdk.analysis.util;

/** Debug log of the analytics SDK under one tag. */
public class Log {
    private static final String TAG = "JHAnalysis";

    public static void d(String message) {
        android.util.Log.d(TAG, message);
    }
}
