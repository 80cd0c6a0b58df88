/*
 * Sends analytics JSON bodies by POST on one daemon worker thread, so requests run in the order
 * they were queued and never block the caller. sendRequest writes the body to a file through
 * FileUtil when post reports failure, while sendHeartBeat ignores the result. post counts only
 * HTTP 200 as success and returns false on any IOException.
 */
package com.velvonex.sdk.analysis.network;

import android.content.Context;

import com.velvonex.sdk.analysis.util.FileUtil;
import com.velvonex.sdk.analysis.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts request contents one after another on a worker thread. A content that could not be sent
 * is cached through FileUtil, so that ResendHandler sends it again.
 */
public class Requester {
    private static final int TIMEOUT_MS = 10 * 1000;
    private static final Requester INSTANCE = new Requester();
    /**
     * One thread means posts never overlap, and a daemon thread does not keep the JVM alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "JHAnalysisRequester");
        thread.setDaemon(true);
        return thread;
    });

    private Requester() {
    }

    public static Requester getInstance() {
        return INSTANCE;
    }

    public void sendRequest(final Context context, final RequestContent content) {
        executor.execute(() -> {
            // On failure only the JSON string is written, not the URL; the context is used only
            // for that write.
            if (!post(content)) {
                FileUtil.writeJsonToFile(context, content.getJson().toString());
            }
        });
    }

    /** Heartbeats are not cached: a lost one is followed by the next. */
    void sendHeartBeat(final RequestContent content) {
        // The boolean from post is discarded here, so only the log line records a failure.
        executor.execute(() -> post(content));
    }

    private boolean post(RequestContent content) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(content.getUrl()).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                // toString runs when the worker reaches this content, so the body reflects the
                // JSONObject at that moment, not when it was queued.
                out.write(content.getJson().toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            Log.d("Requester " + content.getUrl() + " answered " + code);
            // Only 200 counts; for example, 201 or 204 also returns false, and from sendRequest
            // the body is then written to file.
            if (code != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream()) {
                // Reads to end of stream so the response is drained before disconnect.
                while (in.read() != -1) {
                    // The answer is not used.
                }
            }
            return true;
        } catch (IOException e) {
            Log.d("Requester failed to send to " + content.getUrl() + ": " + e);
            return false;
        } finally {
            // connection stays null if building the URL or opening it failed, so disconnect is
            // guarded.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
