// Stand-in for the HMS client library's client contract: its connection callback types, which the client
// builders are handed.
package com.huawei.hms.common.internal;

public interface e {
    /** Connection callbacks. */
    interface c {
    }

    /** Connection failure listener. */
    interface a_2 {
    }
}
