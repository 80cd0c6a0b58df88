/*
 * Treats null and zero-length strings as empty; strings of only whitespace count as non-empty.
 */
package com.velvonex.base.utils;

public class StrUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
