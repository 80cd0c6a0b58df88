/*
 * Immutable failure result: statusCode is the HTTP status of a non-2xx answer or -1 for other
 * errors, and message is the status text or the exception text.
 */
package com.velvonex.base.network.base;

public class ResponseFailure {
    private final int statusCode;
    private final String message;

    public ResponseFailure(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
