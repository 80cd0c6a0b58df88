// Stand-in for the servers the SDK talks to: the SDK server (/getPayExtra), the game server's notify URL,
// the analytics log (/agent/log) and the sign-in gateway (agcgw). One HTTP server on port 80 and one HTTPS
// server on port 443 of the address that the hosts file gives sdk-server.example (127.0.0.1); runs reach them
// through the hosts file and trust store that the build sets.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    private final HttpServer http;
    private final HttpsServer https;

    private StandInServer(HttpServer http, HttpsServer https) {
        this.http = http;
        this.https = https;
    }

    /**
     * Starts both servers. The key store is the one named by javax.net.ssl.trustStore; call this inside a test
     * (not in a class set-up), so that the TLS engine is made after Robolectric's security provider is in place.
     */
    public static StandInServer start() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        // The address that the hosts file gives the stand-in's host names.
        InetAddress loopback = InetAddress.getByName("sdk-server.example");
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        StandInServer server = new StandInServer(http, https);
        http.createContext("/", server::handle);
        https.createContext("/", server::handle);
        http.start();
        https.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        String answer;
        try {
            answer = route(exchange, path, body);
        } catch (Exception e) {
            answer = null;
        }
        byte[] bytes = (answer == null ? "{}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer for one request, or null for an unknown route (404). */
    private String route(HttpExchange exchange, String path, String body) throws Exception {
        if (path.startsWith("/agc/apigw/")) {
            return gateway(exchange, path, body);
        }
        if (path.equals("/agent/log")) {
            return analyticsLog(exchange, body);
        }
        return sdkServer(exchange, path, body);
    }

    // ---- sign-in gateway (host agcgw) ----

    // Client tokens are issued at /oauth2/v1/token and must come back as "Bearer" authorization on every sign-in
    // route. user-signin gives one uid per provider and token and issues an access and a refresh token;
    // refresh-token issues a new access token for a refresh token it issued, unexpired and not revoked;
    // user-signout revokes the refresh token. A failure is an answer with a non-zero code.
    private static final String SIGN_IN_ROUTES = "/agc/apigw/oauth2/third/v1";
    private final Set<String> clientTokens = ConcurrentHashMap.newKeySet();
    private final Map<String, String> uids = new ConcurrentHashMap<>();
    private final Map<String, String> refreshUids = new ConcurrentHashMap<>();
    private final Map<String, Long> refreshExpiries = new ConcurrentHashMap<>();
    private final Set<String> revoked = ConcurrentHashMap.newKeySet();
    private volatile long accessValidity = 3600;
    private volatile long refreshValidity = 86400;

    /** How many seconds the access and refresh tokens issued from now on stay valid. */
    public void setTokenValidity(long accessSeconds, long refreshSeconds) {
        accessValidity = accessSeconds;
        refreshValidity = refreshSeconds;
    }

    /** Whether a sign-out revoked this refresh token. */
    public boolean isRevoked(String refreshToken) {
        return revoked.contains(refreshToken);
    }

    private String gateway(HttpExchange exchange, String path, String body) throws Exception {
        JsonObject in = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonObject out = new JsonObject();
        if (path.equals("/agc/apigw/oauth2/v1/token")) {
            if (text(in, "clientId") == null) {
                return failure(400, "client id missing");
            }
            String clientToken = UUID.randomUUID().toString();
            clientTokens.add(clientToken);
            out.addProperty("accessToken", clientToken);
            out.addProperty("expiresIn", 3600);
            return success(out);
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !clientTokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
            return failure(401, "client token not valid");
        }
        switch (path) {
            case SIGN_IN_ROUTES + "/user-signin": {
                String token = text(in, "token");
                if (token == null || token.trim().isEmpty()) {
                    return failure(400, "sign-in token not valid");
                }
                String provider = text(in, "provider");
                String uid = uids.computeIfAbsent(provider + ":" + token, k -> UUID.randomUUID().toString());
                String refreshToken = UUID.randomUUID().toString();
                refreshUids.put(refreshToken, uid);
                refreshExpiries.put(refreshToken, System.currentTimeMillis() + refreshValidity * 1000);
                out.add("accessToken", issued(UUID.randomUUID().toString(), accessValidity));
                out.add("refreshToken", issued(refreshToken, refreshValidity));
                JsonObject userInfo = new JsonObject();
                userInfo.addProperty("uid", uid);
                out.add("userInfo", userInfo);
                JsonObject entry = new JsonObject();
                entry.addProperty("provider", provider);
                JsonArray providers = new JsonArray();
                providers.add(entry);
                out.add("providers", providers);
                return success(out);
            }
            case SIGN_IN_ROUTES + "/user-auth/refresh-token": {
                String refreshToken = text(in, "refreshToken");
                String uid = refreshToken == null ? null : refreshUids.get(refreshToken);
                if (uid == null || System.currentTimeMillis() >= refreshExpiries.get(refreshToken)) {
                    return failure(403, "refresh token not valid");
                }
                out.add("accessToken", issued(UUID.randomUUID().toString(), accessValidity));
                out.addProperty("uid", uid);
                out.addProperty("productId", queryValue(exchange, "productId"));
                return success(out);
            }
            case SIGN_IN_ROUTES + "/user-signout": {
                String refreshToken = text(in, "refreshToken");
                if (refreshToken == null || refreshUids.remove(refreshToken) == null) {
                    return failure(403, "refresh token not valid");
                }
                revoked.add(refreshToken);
                return success(out);
            }
            default:
                return null;
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String queryValue(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static JsonObject issued(String token, long validSeconds) {
        JsonObject issued = new JsonObject();
        issued.addProperty("token", token);
        issued.addProperty("validPeriod", validSeconds);
        return issued;
    }

    private static String success(JsonObject answer) {
        answer.addProperty("code", 0);
        answer.addProperty("message", "ok");
        return answer.toString();
    }

    private static String failure(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer.toString();
    }

    // ---- analytics log (host mkt-analysis-log.example) ----

    /** The bodies that /agent/log received, oldest first. */
    public final java.util.List<String> analyticsLogs =
            java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    private String analyticsLog(HttpExchange exchange, String body) throws Exception {
        analyticsLogs.add(body);
        return "{\"code\":0,\"msg\":\"ok\"}";
    }

    // ---- SDK server (/getPayExtra) and the game server's notify URL ----

    // /getPayExtra gets the purchase ("extra") that the app could not deliver; its developerPayload is the URL-safe
    // Base64 of "orderId#notifyUrl". The answer is ret 1 with content.data (the order id as paymentNo, the notify
    // URL) and content.status 1 when the game server was already notified of that purchase, else 0; ret 0 when the
    // payload names no order. The game server's notify URL (/notify on this machine) remembers the purchase token
    // with its payment number and answers ret 1.

    /** Purchase tokens the game server was notified of, with their payment numbers. */
    public final Map<String, String> notices = new ConcurrentHashMap<>();

    private String sdkServer(HttpExchange exchange, String path, String body) throws Exception {
        JsonObject in = JsonParser.parseString(body).getAsJsonObject();
        JsonObject out = new JsonObject();
        if (path.equals("/getPayExtra")) {
            JsonObject extra = in.getAsJsonObject("extra");
            String[] order = payloadOrder(extra == null ? null : text(extra, "developerPayload"));
            if (order.length < 2) {
                out.addProperty("ret", 0);
                out.addProperty("msg", "no order in the purchase");
                return out.toString();
            }
            JsonObject data = new JsonObject();
            data.addProperty("paymentNo", order[0]);
            data.addProperty("notifyUrl", order[1]);
            JsonObject content = new JsonObject();
            String token = text(extra, "purchaseToken");
            content.addProperty("status", token != null && notices.containsKey(token) ? 1 : 0);
            content.add("data", data);
            out.addProperty("ret", 1);
            out.add("content", content);
            return out.toString();
        }
        if (path.equals("/notify")) {
            String token = text(in, "purchaseToken");
            String paymentNo = text(in, "payment_no");
            if (token == null || paymentNo == null) {
                out.addProperty("ret", 0);
                out.addProperty("msg", "purchase token or payment number missing");
                return out.toString();
            }
            notices.put(token, paymentNo);
            out.addProperty("ret", 1);
            return out.toString();
        }
        return null;
    }

    private static String[] payloadOrder(String payload) {
        try {
            return payload == null ? new String[0]
                    : new String(java.util.Base64.getUrlDecoder().decode(payload), StandardCharsets.UTF_8).split("#", 2);
        } catch (IllegalArgumentException e) {
            return new String[0];
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
