// Stand-in for the AGC core's Backend: sends a request object over HTTP and reads the JSON answer into the
// response class. The URL is the request class's static @Url field; @Header fields go out as headers, @Query
// fields as query parameters and @Field fields as members of a JSON body, each under the field's name (null values
// are left out). Every call here is a POST (method 1). The call runs on the caller's thread (callers here are
// worker threads) and returns a completed Task; an HTTP status other than 200 fails it.
package com.huawei.agconnect.common.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huawei.agconnect.https.annotation.Field;
import com.huawei.agconnect.https.annotation.Header;
import com.huawei.agconnect.https.annotation.Query;
import com.huawei.agconnect.https.annotation.Url;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Backend {
    private static final Gson GSON = new Gson();

    private Backend() {
    }

    public static <Response> Task<Response> call(Object request, int method, Class<Response> responseType) {
        TaskCompletionSource<Response> source = new TaskCompletionSource<>();
        Response response;
        try {
            response = send(request, responseType);
        } catch (Exception e) {
            source.setException(e);
            return source.getTask();
        }
        source.setResult(response);
        return source.getTask();
    }

    private static <Response> Response send(Object request, Class<Response> responseType)
            throws IOException, IllegalAccessException {
        String url = null;
        Map<String, String> headers = new LinkedHashMap<>();
        StringBuilder query = new StringBuilder();
        JsonObject body = new JsonObject();
        for (Class<?> type = request.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                field.setAccessible(true);
                Object value = field.get(Modifier.isStatic(field.getModifiers()) ? null : request);
                if (field.isAnnotationPresent(Url.class)) {
                    url = (String) value;
                } else if (value == null) {
                    continue;
                } else if (field.isAnnotationPresent(Header.class)) {
                    headers.put(field.getAnnotation(Header.class).value(), value.toString());
                } else if (field.isAnnotationPresent(Query.class)) {
                    query.append(query.length() == 0 ? '?' : '&').append(URLEncoder.encode(field.getName(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(value.toString(), "UTF-8"));
                } else if (field.isAnnotationPresent(Field.class)) {
                    body.add(field.getName(), GSON.toJsonTree(value));
                }
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url + query).openConnection();
        try {
            connection.setRequestMethod("POST");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
                return GSON.fromJson(text.toString(StandardCharsets.UTF_8.name()), responseType);
            }
        } finally {
            connection.disconnect();
        }
    }
}
