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

    /** The DRM version this stand-in reports. */
    static final int DRM_VERSION_CODE = 1;

    /** Licenses kept by drm.parseLicenseRsp, by licenseId. */
    private static final java.util.Map<String, JSONObject> DRM_LICENSES = new java.util.LinkedHashMap<>();

    /** A random secret per kept license, given out by drm.getSecretInfo. */
    private static final java.util.Map<String, String> DRM_SECRETS = new java.util.HashMap<>();

    /** AES keys per keyName, made on first use. */
    private static final java.util.Map<String, javax.crypto.SecretKey> DRM_KEYS = new java.util.HashMap<>();

    private static final java.util.HexFormat DRM_HEX = java.util.HexFormat.of();

    private static synchronized Reply drm(Context context, String uri, JSONObject request, Parcelable parcelable) throws Exception {
        switch (uri) {
            case "drm.initService":
                return ok(new JSONObject().put("hmsVersionCode", VERSION_CODE).put("drmVersionCode", DRM_VERSION_CODE).toString());
            case "drm.generateLicenseReq": {
                JSONObject licenseReq = new JSONObject().put("keyId", request.getString("keyId"))
                        .put("packageName", context.getPackageName()).put("nonce", drmRandomHex());
                return ok(new JSONObject().put("licenseReq", licenseReq.toString()).toString());
            }
            case "drm.parseLicenseRsp": {
                int serverRtnCode = request.optInt("serverRtnCode");
                if (serverRtnCode != 0) {
                    return drmError(serverRtnCode, "license server answered " + serverRtnCode);
                }
                JSONObject license = new JSONObject(request.getString("licenseResp"));
                String licenseId = license.getString("licenseId");
                DRM_LICENSES.put(licenseId, license);
                DRM_SECRETS.put(licenseId, drmRandomHex());
                return ok(new JSONObject().put("license", license).toString());
            }
            case "drm.getLocalLicense":
                return ok(new JSONObject().put("license", new org.json.JSONArray(DRM_LICENSES.values())).toString());
            case "drm.removeLocalLicense": {
                String licenseId = request.optString("licenseId");
                DRM_SECRETS.remove(licenseId);
                int count = DRM_LICENSES.remove(licenseId) != null ? 1 : 0;
                return ok(new JSONObject().put("count", count).toString());
            }
            case "drm.getSecretInfo": {
                String secret = DRM_SECRETS.get(request.optString("licenseId"));
                if (secret == null) {
                    return drmError(1, "no local license " + request.optString("licenseId"));
                }
                return ok(new JSONObject().put("secretInfo", secret).toString());
            }
            case "drm.encrypt":
                return drmCipher(javax.crypto.Cipher.ENCRYPT_MODE, request, parcelable);
            case "drm.decrypt":
                return drmCipher(javax.crypto.Cipher.DECRYPT_MODE, request, parcelable);
            case "drm.calHmac": {
                String hmacAlg = request.getString("hmacAlg");
                javax.crypto.Mac mac = javax.crypto.Mac.getInstance(hmacAlg);
                mac.init(new javax.crypto.spec.SecretKeySpec(drmKey(request.getString("keyName")).getEncoded(), hmacAlg));
                byte[] data = new byte[request.getInt("dataLen")];
                drmChannel(parcelable, false).read(java.nio.ByteBuffer.wrap(data), 0);
                return ok(new JSONObject().put("hmacResult", DRM_HEX.formatHex(mac.doFinal(data))).toString());
            }
            default:
                return null;
        }
    }

    /**
     * Runs encryptAlg (a javax.crypto transformation; iv in hex) with the keyName's key over dataLen bytes of the
     * shared memory, blockSize bytes at a time (all at once when 0), writes the output back from the start and
     * answers each block's output length.
     */
    private static Reply drmCipher(int mode, JSONObject request, Parcelable shareMem) throws Exception {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(request.getString("encryptAlg"));
        javax.crypto.SecretKey key = drmKey(request.getString("keyName"));
        if (request.has("iv")) {
            cipher.init(mode, key, new javax.crypto.spec.IvParameterSpec(DRM_HEX.parseHex(request.getString("iv"))));
        } else {
            cipher.init(mode, key);
        }
        int dataLen = request.getInt("dataLen");
        int blockSize = request.optInt("blockSize") > 0 ? request.optInt("blockSize") : Math.max(dataLen, 1);
        java.nio.channels.FileChannel in = drmChannel(shareMem, false);
        java.nio.channels.FileChannel out = drmChannel(shareMem, true);
        org.json.JSONArray lengths = new org.json.JSONArray();
        long written = 0;
        for (int offset = 0; offset < dataLen; offset += blockSize) {
            byte[] block = new byte[Math.min(blockSize, dataLen - offset)];
            in.read(java.nio.ByteBuffer.wrap(block), offset);
            byte[] result = offset + block.length < dataLen ? cipher.update(block) : cipher.doFinal(block);
            out.write(java.nio.ByteBuffer.wrap(result), written);
            written += result.length;
            lengths.put(result.length);
        }
        return ok(new JSONObject().put("dataLen", lengths).toString());
    }

    /** A channel on the shared-memory descriptor; left open, since closing it would close the caller's descriptor. */
    private static java.nio.channels.FileChannel drmChannel(Parcelable shareMem, boolean write) {
        java.io.FileDescriptor fd = ((android.os.ParcelFileDescriptor) shareMem).getFileDescriptor();
        return write ? new java.io.FileOutputStream(fd).getChannel() : new java.io.FileInputStream(fd).getChannel();
    }

    private static javax.crypto.SecretKey drmKey(String keyName) throws Exception {
        javax.crypto.SecretKey key = DRM_KEYS.get(keyName);
        if (key == null) {
            javax.crypto.KeyGenerator generator = javax.crypto.KeyGenerator.getInstance("AES");
            generator.init(128);
            key = generator.generateKey();
            DRM_KEYS.put(keyName, key);
        }
        return key;
    }

    private static String drmRandomHex() {
        byte[] bytes = new byte[16];
        new java.security.SecureRandom().nextBytes(bytes);
        return DRM_HEX.formatHex(bytes);
    }

    /** A DRM failure: its code and reason reach the caller as the response's rtnCode and errorReason. */
    private static Reply drmError(int errorCode, String reason) {
        return new Reply(new y(1, errorCode, reason), "{}");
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
