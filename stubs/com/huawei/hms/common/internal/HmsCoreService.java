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
        final ResponseHeader header;
        final String body;

        Reply(ResponseHeader header, String body) {
            this.header = header;
            this.body = body;
        }
    }

    public static <TClient extends HmsClient, TResult> void execute(TClient client, TaskApiCall<TClient, TResult> call,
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
        return new Reply(new ResponseHeader(0, 0, "success"), body);
    }

    static Reply error(int errorCode, String reason) {
        return new Reply(new ResponseHeader(1, errorCode, reason), "");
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
     * Runs encryptAlg (a javax.crypto transformation; iv in hex, aad authenticated in an AEAD mode such as GCM,
     * whose tag follows the data) with the keyName's key over dataLen bytes of the shared memory, blockSize bytes
     * at a time (all at once when 0), writes the output back from the start and answers each block's output length.
     */
    private static Reply drmCipher(int mode, JSONObject request, Parcelable shareMem) throws Exception {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(request.getString("encryptAlg"));
        javax.crypto.SecretKey key = drmKey(request.getString("keyName"));
        if (request.has("iv")) {
            cipher.init(mode, key, new javax.crypto.spec.IvParameterSpec(DRM_HEX.parseHex(request.getString("iv"))));
        } else {
            cipher.init(mode, key);
        }
        if (request.has("aad")) {
            cipher.updateAAD(request.getString("aad").getBytes(java.nio.charset.StandardCharsets.UTF_8));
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
        return new Reply(new ResponseHeader(1, errorCode, reason), "{}");
    }

    // ---- TSS operations ----

    /** Per alias: the root secret that encryption keys are derived from, and the signing key pair. */
    private static final java.util.Map<String, byte[]> TSS_SECRETS = new java.util.HashMap<>();
    private static final java.util.Map<String, java.security.KeyPair> TSS_KEY_PAIRS = new java.util.HashMap<>();
    /** The service's own root and service certificates, made on first use. */
    private static java.security.KeyPair tssRootKey;
    private static java.security.KeyPair tssServiceKey;
    private static java.security.cert.X509Certificate tssRootCert;
    private static java.security.cert.X509Certificate tssServiceCert;
    /** The version of the trusted application this stand-in reports. */
    private static final String TSS_TA_VERSION = "1.0.0";

    private static synchronized Reply tss(Context context, String uri, JSONObject request) throws Exception {
        switch (uri) {
            case "tss.initService":
                request.getString("permission");
                return ok("{}");
            case "tss.encryptData":
                return ok(new JSONObject().put("result", tssEncode(tssCrypt(javax.crypto.Cipher.ENCRYPT_MODE, request,
                        request.getString("alias"), request.getString("data").getBytes("UTF-8")))).toString());
            case "tss.decryptData":
                return ok(new JSONObject().put("result", new String(tssCrypt(javax.crypto.Cipher.DECRYPT_MODE, request,
                        request.getString("alias"), tssDecode(request.getString("secret"))), "UTF-8")).toString());
            case "tss.transformEncryptData": {
                byte[] plain = tssCrypt(javax.crypto.Cipher.DECRYPT_MODE, request, request.getString("alias"),
                        tssDecode(request.getString("secret")));
                return ok(new JSONObject().put("result", tssEncode(tssCrypt(javax.crypto.Cipher.ENCRYPT_MODE, request,
                        request.getString("targetAlias"), plain))).toString());
            }
            case "tss.signData": {
                java.security.Signature signer = java.security.Signature.getInstance(request.getString("algorithm"));
                signer.initSign(tssKeyPair(request.getString("alias")).getPrivate());
                signer.update(request.getString("data").getBytes("UTF-8"));
                return ok(new JSONObject().put("result", tssEncode(signer.sign())).toString());
            }
            case "tss.verifySignature": {
                java.security.KeyPair pair = TSS_KEY_PAIRS.get(request.getString("alias"));
                if (pair == null) {
                    return error(10000, "no key for alias " + request.getString("alias"));
                }
                java.security.Signature verifier = java.security.Signature.getInstance(request.getString("algorithm"));
                verifier.initVerify(pair.getPublic());
                verifier.update(request.getString("data").getBytes("UTF-8"));
                boolean valid;
                try {
                    valid = verifier.verify(tssDecode(request.getString("signature")));
                } catch (java.security.SignatureException e) {
                    valid = false;
                }
                return ok(new JSONObject().put("result", valid).toString());
            }
            case "tss.getServiceCertChain":
                tssMakeServiceCerts();
                return tssChain(tssServiceCert, tssRootCert);
            case "tss.getAttestCertChain": {
                tssMakeServiceCerts();
                String alias = request.getString("alias");
                return tssChain(tssIssue("CN=" + alias, tssKeyPair(alias).getPublic(), tssServiceCert, tssServiceKey, false),
                        tssServiceCert, tssRootCert);
            }
            case "tss.enrollCert":
                tssMakeServiceCerts();
                return tssChain(tssIssue(request.getString("subject"), tssKeyPair(request.getString("alias")).getPublic(),
                        tssRootCert, tssRootKey, false), tssRootCert);
            case "tss.getTaVersion":
                return ok(new JSONObject().put("taVersion", TSS_TA_VERSION).toString());
            default:
                return null;
        }
    }

    /** AES with the request's algorithm, iv and the key derived (HKDF-SHA256) from the alias's secret, seed and info. */
    private static byte[] tssCrypt(int mode, JSONObject request, String alias, byte[] input) throws Exception {
        byte[] secret = TSS_SECRETS.get(alias);
        if (secret == null) {
            secret = new byte[32];
            new java.security.SecureRandom().nextBytes(secret);
            TSS_SECRETS.put(alias, secret);
        }
        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
        mac.init(new javax.crypto.spec.SecretKeySpec(request.getString("seed").getBytes("UTF-8"), "HmacSHA256"));
        byte[] prk = mac.doFinal(secret);
        mac.init(new javax.crypto.spec.SecretKeySpec(prk, "HmacSHA256"));
        int okmLen = request.getInt("okmLen");
        byte[] okm = new byte[okmLen];
        byte[] block = new byte[0];
        for (int done = 0, counter = 1; done < okmLen; done += block.length, counter++) {
            mac.update(block);
            mac.update(request.getString("info").getBytes("UTF-8"));
            block = mac.doFinal(new byte[] {(byte) counter});
            System.arraycopy(block, 0, okm, done, Math.min(block.length, okmLen - done));
        }
        String algorithm = request.getString("algorithm");
        byte[] iv = tssDecode(request.getString("iv"));
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(algorithm);
        cipher.init(mode, new javax.crypto.spec.SecretKeySpec(okm, "AES"), algorithm.contains("GCM")
                ? new javax.crypto.spec.GCMParameterSpec(128, iv) : new javax.crypto.spec.IvParameterSpec(iv));
        return cipher.doFinal(input);
    }

    private static java.security.KeyPair tssKeyPair(String alias) throws Exception {
        java.security.KeyPair pair = TSS_KEY_PAIRS.get(alias);
        if (pair == null) {
            pair = tssNewKeyPair();
            TSS_KEY_PAIRS.put(alias, pair);
        }
        return pair;
    }

    private static java.security.KeyPair tssNewKeyPair() throws Exception {
        java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("EC");
        generator.initialize(new java.security.spec.ECGenParameterSpec("secp256r1"));
        return generator.generateKeyPair();
    }

    private static void tssMakeServiceCerts() throws Exception {
        if (tssRootCert == null) {
            tssRootKey = tssNewKeyPair();
            tssServiceKey = tssNewKeyPair();
            tssRootCert = tssIssue("CN=TSS Stand-in Root", tssRootKey.getPublic(), null, tssRootKey, true);
            tssServiceCert = tssIssue("CN=TSS Stand-in Service", tssServiceKey.getPublic(), tssRootCert, tssRootKey, true);
        }
    }

    /** An X.509 certificate for subjectKey, signed by issuerKey (self-signed when issuer is null), valid for a year. */
    private static java.security.cert.X509Certificate tssIssue(String subject, java.security.PublicKey subjectKey,
            java.security.cert.X509Certificate issuer, java.security.KeyPair issuerKey, boolean ca) throws Exception {
        org.bouncycastle.asn1.x500.X500Name subjectName = new org.bouncycastle.asn1.x500.X500Name(subject);
        long now = System.currentTimeMillis();
        org.bouncycastle.cert.X509v3CertificateBuilder builder = new org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder(
                issuer == null ? subjectName : org.bouncycastle.asn1.x500.X500Name.getInstance(
                        issuer.getSubjectX500Principal().getEncoded()),
                new java.math.BigInteger(64, new java.security.SecureRandom()), new java.util.Date(now - 60000L),
                new java.util.Date(now + 365L * 24 * 3600 * 1000), subjectName, subjectKey);
        builder.addExtension(org.bouncycastle.asn1.x509.Extension.basicConstraints, true,
                new org.bouncycastle.asn1.x509.BasicConstraints(ca));
        return new org.bouncycastle.cert.jcajce.JcaX509CertificateConverter().getCertificate(builder.build(
                new org.bouncycastle.operator.jcajce.JcaContentSignerBuilder("SHA256withECDSA").build(issuerKey.getPrivate())));
    }

    /** The chain, leaf first, as Base64 DER strings in "certChain". */
    private static Reply tssChain(java.security.cert.X509Certificate... chain) throws Exception {
        org.json.JSONArray certChain = new org.json.JSONArray();
        for (java.security.cert.X509Certificate cert : chain) {
            certChain.put(tssEncode(cert.getEncoded()));
        }
        return ok(new JSONObject().put("certChain", certChain).toString());
    }

    private static String tssEncode(byte[] bytes) {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }

    private static byte[] tssDecode(String text) {
        return java.util.Base64.getDecoder().decode(text);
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
