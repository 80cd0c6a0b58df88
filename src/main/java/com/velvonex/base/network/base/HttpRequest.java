/*
 * Sends a map of parameters as a JSON POST body on a new thread and delivers the outcome to a
 * CallBack on the main looper. Callers fill an HttpRequestBuilder with a context, URL and
 * parameters, then call its execute, which builds the request and starts the thread. The worker
 * runs post and turns the parsed JSON, or the exception, into a Runnable. It posts that Runnable
 * to the Handler made in the constructor. A non-2xx status becomes an HttpFailure carrying that
 * code, and any other exception is reported with code -1.
 */
package com.velvonex.base.network.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;

/**
 * 以 JSON 形式 POST 请求参数，在工作线程执行，回调在主线程
 */
public class HttpRequest {
    private final String url;
    /**
     * The same TreeMap the builder holds, not a copy; its sorted keys make Gson write the JSON
     * keys in ascending order.
     */
    private final TreeMap<String, Object> params;
    private final Handler handler;

    private HttpRequest(HttpRequestBuilder builder) {
        url = builder.url;
        params = builder.params;
        // A null context falls back to the process main looper; either way, callbacks run on the
        // main thread.
        handler = new Handler(builder.context != null ? builder.context.getMainLooper() : Looper.getMainLooper());
    }

    private void execute(final CallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each branch below assigns answer, so one Runnable is posted per request.
                Runnable answer;
                try {
                    final JSONObject content = post();
                    answer = new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseSuccess(content));
                        }
                    };
                } catch (final HttpFailure e) {
                    // HttpFailure is caught before Exception, so a bad status keeps its HTTP code
                    // instead of becoming -1.
                    answer = new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFail(new ResponseFailure(e.code, e.getMessage()));
                        }
                    };
                } catch (final Exception e) {
                    answer = new Runnable() {
                        @Override
                        public void run() {
                            // Covers everything else, such as a timeout or a body that is not a
                            // JSON object, and reports it with code -1 and the exception's
                            // toString.
                            callBack.onFail(new ResponseFailure(-1, e.toString()));
                        }
                    };
                }
                // Moves the callback onto the main thread; the worker thread ends right after.
                handler.post(answer);
            }
        }).start();
    }

    private JSONObject post() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // 15000 ms to connect and 15000 ms for each wait on a read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                // Params are serialized only here, on the worker thread, so the body reflects the
                // map at send time.
                out.write(new Gson().toJson(params).getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Only 200 to 299 counts as success; for example, 404 or 500 throws HttpFailure with
            // that code and the status message.
            if (code < 200 || code >= 300) {
                throw new HttpFailure(code, connection.getResponseMessage());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies the body in 4096-byte chunks until read reports end of stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                // The whole body must be one JSON object; an array or an empty body makes
                // JSONObject throw, which execute reports as code -1.
                return new JSONObject(body.toString("UTF-8"));
            }
        } finally {
            // Runs after success and after every throw, including HttpFailure.
            connection.disconnect();
        }
    }

    /**
     * Carries the HTTP status so that execute can pass it on to ResponseFailure.
     */
    private static class HttpFailure extends Exception {
        private final int code;

        HttpFailure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class HttpRequestBuilder {
        private Context context;
        private String url;
        private final TreeMap<String, Object> params = new TreeMap<>();

        public HttpRequestBuilder addContext(Context context) {
            this.context = context;
            return this;
        }

        public HttpRequestBuilder addUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Merges into the builder's map; a repeated key takes the later value and the other
         * entries stay.
         */
        public HttpRequestBuilder addParams(TreeMap<String, Object> params) {
            this.params.putAll(params);
            return this;
        }

        /**
         * Each call makes a new HttpRequest and thread; repeated calls on one builder share its
         * params map.
         */
        public void execute(CallBack callBack) {
            new HttpRequest(this).execute(callBack);
        }
    }
}
