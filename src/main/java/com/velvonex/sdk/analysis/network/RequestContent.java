package com.velvonex.sdk.analysis.network;

import org.json.JSONObject;

/** A JSON body and the URL it is posted to. */
public class RequestContent {
    private final String url;
    private final JSONObject json;

    public RequestContent(String url, JSONObject json) {
        this.url = url;
        this.json = json;
    }

    public String getUrl() {
        return url;
    }

    public JSONObject getJson() {
        return json;
    }
}
