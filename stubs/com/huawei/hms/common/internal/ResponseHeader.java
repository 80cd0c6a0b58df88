// Stand-in for the HMS client library's response header: status, error code, reason and an optional Parcelable.
package com.huawei.hms.common.internal;

import android.os.Parcelable;

public class ResponseHeader {
    private final int statusCode;
    private final int errorCode;
    private final String errorReason;
    private Parcelable parcelable;

    public ResponseHeader(int statusCode, int errorCode, String errorReason) {
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.errorReason = errorReason;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public Parcelable getParcelable() {
        return parcelable;
    }

    public void setParcelable(Parcelable parcelable) {
        this.parcelable = parcelable;
    }
}
