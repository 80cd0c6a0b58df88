/*
 * Immutable wrapper around the JSON object parsed from a successful response; the JSONObject it
 * returns can still be changed.
 */
package com.velvonex.base.network.base;

import org.json.JSONObject;

public class ResponseSuccess {
    private final JSONObject responseContent;

    public ResponseSuccess(JSONObject responseContent) {
        this.responseContent = responseContent;
    }

    public JSONObject getResponseContent() {
        return responseContent;
    }
}
