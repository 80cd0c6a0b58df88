// Stand-in for the HMS client library's call reporting: transaction ids per api name, and a record of each outcome.
package com.huawei.hms.support.c;

import android.content.Context;

import com.huawei.hms.support.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class CallReporter {
    /** One line per reported outcome: "uri transactionId statusCode errorCode". */
    public static final List<String> REPORTS = Collections.synchronizedList(new ArrayList<String>());

    public static String newTransactionId(Context context, String apiName) {
        return apiName + "." + UUID.randomUUID().toString().replace("-", "");
    }

    public static void report(Context context, String uri, String transactionId, int statusCode, int errorCode) {
        String line = uri + " " + transactionId + " " + statusCode + " " + errorCode;
        REPORTS.add(line);
        Logger.i("HmsReport", line);
    }
}
