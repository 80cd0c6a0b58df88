// Stand-in for the HMS client library's request check, run on each request before it is sent.
package com.huawei.hms.utils;

public class Checker {
    public static void checkNonNull(Object request) {
        if (request == null) {
            throw new NullPointerException("request must not be null");
        }
    }
}
