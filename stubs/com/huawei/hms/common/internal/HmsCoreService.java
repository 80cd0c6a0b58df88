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

    /** The SNS users (id -> nick name), the online ones, and the messages sent (each {to user id, text}). */
    private static final java.util.Map<String, String> SNS_USERS = new java.util.LinkedHashMap<>();
    private static final java.util.Set<String> SNS_ONLINE = new java.util.HashSet<>();
    private static final java.util.List<String[]> SNS_MESSAGES = new java.util.ArrayList<>();

    static {
        SNS_USERS.put("u1001", "Alice");
        SNS_USERS.put("u1002", "Alan");
        SNS_USERS.put("u1003", "Bob");
        SNS_ONLINE.add("u1001");
        SNS_MESSAGES.add(new String[]{"u1001", "hello"});
        SNS_MESSAGES.add(new String[]{"u1001", "are you there?"});
    }

    private static Reply sns(Context context, String uri, JSONObject request) throws Exception {
        synchronized (SNS_USERS) {
            String userId = request.optString("userId");
            boolean known = SNS_USERS.containsKey(userId);
            switch (uri) {
                case "sns.searchUser":
                    String keyword = request.getString("keyword").toLowerCase(java.util.Locale.ROOT);
                    java.util.List<String> found = new java.util.ArrayList<>();
                    for (java.util.Map.Entry<String, String> user : SNS_USERS.entrySet()) {
                        if (user.getValue().toLowerCase(java.util.Locale.ROOT).contains(keyword)) {
                            found.add(user.getKey());
                        }
                    }
                    return ok(new JSONObject().put("total", found.size()).put("userIds", String.join(",", found)).toString());
                case "sns.getUserCount":
                    if (!known) {
                        break;
                    }
                    int unread = 0;
                    for (String[] message : SNS_MESSAGES) {
                        unread += message[0].equals(userId) ? 1 : 0;
                    }
                    return ok(new JSONObject().put("unreadCount", unread).toString());
                case "sns.getUserData":
                    if (!known) {
                        break;
                    }
                    return ok(new JSONObject().put("userId", userId).put("nickName", SNS_USERS.get(userId)).toString());
                case "sns.getImState":
                    if (!known) {
                        break;
                    }
                    return ok(new JSONObject().put("online", SNS_ONLINE.contains(userId)).toString());
                case "sns.sendMessage":
                    if (!known) {
                        break;
                    }
                    SNS_MESSAGES.add(new String[]{userId, request.getString("text")});
                    return snsIntent(new JSONObject().put("msgId", SNS_MESSAGES.size()).toString(), "sns.conversation", userId);
                case "sns.getIntent":
                    if (!known) {
                        break;
                    }
                    return snsIntent("{}", "sns.userDetail", userId);
                default:
                    return null;
            }
            return error(404, "no such user " + userId);
        }
    }

    /** An answer carrying, as its parcelable, an Intent to the service's screen for a user. */
    private static Reply snsIntent(String body, String action, String userId) {
        Reply reply = ok(body);
        reply.header.setParcelable(new android.content.Intent(action).putExtra("userId", userId));
        return reply;
    }
}
