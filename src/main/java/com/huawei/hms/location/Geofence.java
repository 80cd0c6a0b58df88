package com.huawei.hms.location;

/**
 * A geographic fence, named by its request id.
 */
public interface Geofence {
    String getRequestId();
}
