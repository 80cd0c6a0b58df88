package com.velvonex.sdk.analysis.util;

import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {
    /** The device's current offset from UTC, such as "+08:00". */
    public static String getTimeZone() {
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 1000);
        return String.format(Locale.US, "%s%02d:%02d", minutes < 0 ? "-" : "+",
                Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    /** Seconds since the Unix epoch. */
    public static String unixTimeString() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
