// Stand-in for the HMS client library's Logger over android.util.Log.
package com.huawei.hms.support.log;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
