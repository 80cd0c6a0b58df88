// Stand-in for the servers the SDK talks to: the SDK server (/getPayExtra), the game server's notify URL,
// the analytics log (/agent/log) and the sign-in gateway (agcgw). One HTTP server on port 80 and one HTTPS
// server on port 443 of the address that the hosts file gives sdk-server.example (127.0.0.1); runs reach them through the hosts file and trust store that the build sets.
package standin;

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

    private String gateway(HttpExchange exchange, String path, String body) throws Exception {
        return null;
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

    private String sdkServer(HttpExchange exchange, String path, String body) throws Exception {
        return null;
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
