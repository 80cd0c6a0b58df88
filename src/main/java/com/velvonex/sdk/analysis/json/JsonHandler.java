package com.velvonex.sdk.analysis.json;

import com.google.gson.Gson;
import com.velvonex.sdk.analysis.model.AndroidData;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns an event into the JSON body that is posted to the log server. */
public class JsonHandler {
    private static final Gson GSON = new Gson();

    public static JSONObject buildRequestJson(AndroidData androidData) {
        try {
            JSONObject json = new JSONObject(GSON.toJson(androidData));
            // A null custom leaves the key out.
            json.put("custom", androidData.getCustom());
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
