// Stand-in for the HMS client library's client contract, with its connection callback types.
package com.huawei.hms.common.internal;

public interface e {
    boolean isConnected();

    /** Connection callbacks. */
    interface c {
        void onConnected();

        void onConnectionSuspended(int reason);
    }

    /** Connection failure listener. */
    interface a_2 {
        void onConnectionFailed(int errorCode);
    }
}
