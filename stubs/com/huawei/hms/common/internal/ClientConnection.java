// Stand-in for the HMS client library's client contract: its connection callback types, which the client
// builders are handed.
package com.huawei.hms.common.internal;

public interface ClientConnection {
    /** Connection callbacks. */
    interface ConnectionCallbacks {
    }

    /** Connection failure listener. */
    interface OnConnectionFailedListener {
    }
}
