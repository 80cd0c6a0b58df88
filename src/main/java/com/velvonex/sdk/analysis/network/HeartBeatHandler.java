package com.velvonex.sdk.analysis.network;

import android.os.Handler;
import android.os.Looper;

/** Sends one request content on the main looper at a fixed interval until stopped. */
public class HeartBeatHandler {
    private static final long INTERVAL_MS = 60 * 1000;
    private static Handler handler;
    private static Runnable beat;

    /** Starts sending the content every interval, replacing a heartbeat already running. */
    public static synchronized void start(final RequestContent content) {
        stop();
        final Handler current = new Handler(Looper.getMainLooper());
        beat = new Runnable() {
            @Override
            public void run() {
                synchronized (HeartBeatHandler.class) {
                    if (beat != this) {
                        return;
                    }
                    Requester.getInstance().sendHeartBeat(content);
                    current.postDelayed(this, INTERVAL_MS);
                }
            }
        };
        handler = current;
        handler.postDelayed(beat, INTERVAL_MS);
    }

    public static synchronized void stop() {
        if (handler != null) {
            handler.removeCallbacks(beat);
        }
        handler = null;
        beat = null;
    }
}
