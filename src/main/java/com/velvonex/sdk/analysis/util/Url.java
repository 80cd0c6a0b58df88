/*
 * Holds one compile-time constant: a fixed plain-HTTP endpoint string.
 */
package com.velvonex.sdk.analysis.util;

public class Url {
    public static final String BASE_URL = "http://analysis-log.example/agent/log";
}
