/*
 * Background task that resends the event cached by JHAnalysisCenter.onExit. It reads the cache
 * file through FileUtil, sends any non-empty contents as JSON through the Requester singleton,
 * then waits five seconds and repeats.
 */
package com.velvonex.sdk.analysis.network;

import android.content.Context;

import com.velvonex.sdk.analysis.util.FileUtil;
import com.velvonex.sdk.analysis.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ResendHandler implements Runnable {
    private Context context;

    public ResendHandler(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // Polls the cache file until the thread is interrupted.
        while (true) {
            String content = FileUtil.readJsonFromFile(context);
            // An empty string means nothing is cached, and only then is the send skipped.
            if (!"".equals(content)) {
                try {
                    Log.d("ResendHandler get cache data :" + content);
                    RequestContent requestContent = new RequestContent("https://mkt-analysis-log.example/agent/log", new JSONObject(content));
                    Requester.getInstance().sendRequest(context, requestContent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            try {
                Thread.sleep(5 * 1000);
            } catch (InterruptedException e) {
                // The owner asks the thread to end: keep the interrupt status and stop polling.
                Thread.currentThread().interrupt();
                return;
            }

        }
    }
}
