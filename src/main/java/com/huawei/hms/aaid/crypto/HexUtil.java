package com.huawei.hms.aaid.crypto;

/**
 * Hex text to bytes.
 */
public final class HexUtil {

    private HexUtil() {
    }

    /**
     * Two hex digits, upper or lower case, per byte.
     */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
