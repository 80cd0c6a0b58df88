// Stand-in for the AGC core's AGConnectServicesConfig: values of the app's agconnect-services.json asset, looked up
// by a path such as "/client/app_id".
package com.huawei.agconnect.config;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class AGConnectServicesConfig {
    private final JsonElement root;

    private AGConnectServicesConfig(JsonElement root) {
        this.root = root;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        try (Reader in = new InputStreamReader(context.getAssets().open("agconnect-services.json"),
                StandardCharsets.UTF_8)) {
            return new AGConnectServicesConfig(JsonParser.parseReader(in));
        } catch (IOException e) {
            throw new IllegalStateException("agconnect-services.json not readable", e);
        }
    }

    /** The text at the path, or null where the file has none. */
    public String getString(String path) {
        JsonElement node = root;
        for (String name : path.split("/")) {
            if (name.isEmpty()) {
                continue;
            }
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(name);
        }
        return node == null || node.isJsonNull() ? null : node.getAsString();
    }
}
