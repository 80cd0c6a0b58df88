// Stand-in for the HMS Core service on the device: answers each DRM, TSS and SNS operation named by the call's
// uri from the request JSON, the call's Parcelable and the state it keeps. Plain, not the real service.
package com.huawei.hms.common.internal;

import android.content.Context;
import android.os.Parcelable;

import com.huawei.hmf.tasks.TaskCompletionSource;

import org.json.JSONObject;

public final class HmsCoreService {
    /** The HMS Core version this stand-in reports. */
    public static final int VERSION_CODE = 60000300;

    private HmsCoreService() {
    }

    /** One answer: the response header and the body text. */
    static final class Reply {
        final y header;
        final String body;

        Reply(y header, String body) {
            this.header = header;
            this.body = body;
        }
    }

    public static <TClient extends o, TResult> void execute(TClient client, z<TClient, TResult> call,
                                                            TaskCompletionSource<TResult> taskCompletionSource) {
        Reply reply;
        if (client.getMinApkVersion() > VERSION_CODE) {
            reply = error(907135003, "HMS Core version " + VERSION_CODE + " is older than " + client.getMinApkVersion());
        } else {
            reply = answer(client.getContext(), call.getUri(), call.getRequestJson(), call.getParcelable());
        }
        call.doExecute(client, reply.header, reply.body, taskCompletionSource);
    }

    static Reply answer(Context context, String uri, String json, Parcelable parcelable) {
        try {
            JSONObject request = new JSONObject(json == null || json.isEmpty() ? "{}" : json);
            Reply reply = null;
            if (uri.startsWith("drm.")) {
                reply = drm(context, uri, request, parcelable);
            } else if (uri.startsWith("tss.")) {
                reply = tss(context, uri, request);
            } else if (uri.startsWith("sns.")) {
                reply = sns(context, uri, request);
            }
            return reply != null ? reply : error(10806, "NOT_YET_SUPPORTED: " + uri);
        } catch (Exception e) {
            return error(10000, e.toString());
        }
    }

    static Reply ok(String body) {
        return new Reply(new y(0, 0, "success"), body);
    }

    static Reply error(int errorCode, String reason) {
        return new Reply(new y(1, errorCode, reason), "");
    }

    // ---- DRM operations ----

    private static Reply drm(Context context, String uri, JSONObject request, Parcelable parcelable) throws Exception {
        return null;
    }

    // ---- TSS operations ----

    private static Reply tss(Context context, String uri, JSONObject request) throws Exception {
        return null;
    }

    // ---- SNS operations ----

    private static Reply sns(Context context, String uri, JSONObject request) throws Exception {
        return null;
    }
}
