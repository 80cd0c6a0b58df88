// Stand-in for the HMS client library's log facade (verbose, info, error) over android.util.Log.
package com.huawei.hms.support.log;

import android.util.Log;

public class HmsLog {
    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
