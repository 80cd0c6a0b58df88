/*
 * Builds a byte key from two hex strings held in app resources and one hex constant. The two
 * resource arrays are XORed, the result is XORed with the constant, and every byte is then shifted
 * right by two bits. xor returns an empty array when either input is null, empty or a different
 * length. All three values must therefore decode to the same length, or deriveKey returns an empty
 * array.
 */
package com.huawei.hms.aaid.crypto;

import android.content.Context;

import com.huawei.android.hms.openid.R;

/**
 * 密钥生成算法
 */
public abstract class KeyDerivation {

    private static byte[] xor(byte[] a1, byte[] a2) {
        byte[] res = new byte[0];
        if (a1 == null || a2 == null || a1.length == 0 || a2.length == 0) {
            return res;
        }
        // If the lengths differ, the result is an empty array, not a partial XOR.
        if (a1.length != a2.length) {
            return res;
        }
        res = new byte[a1.length];
        for (int i = 0; i < a1.length; i++) {
            res[i] = (byte) (a1[i] ^ a2[i]);
        }
        return res;
    }

    private static byte[] shiftRight(byte[] bytes) {
        byte[] res = new byte[0];
        if (bytes == null || bytes.length == 0) {
            return res;
        }
        // Shifts in place, so the array passed in is changed and then returned.
        for (int i = 0; i < bytes.length; i++) {
            // This is an arithmetic shift on the sign-extended byte: 0x80 (-128) becomes 0xE0
            // (-32), and 0x7F becomes 0x1F.
            bytes[i] = (byte) (bytes[i] >> 2);
        }
        return bytes;
    }

    private static String getKeyHex() {
        return "2A57086C86EF54970C1E6EB37BFC72B1";
    }

    public static byte[] deriveKey(Context context) {
        byte[] head = HexUtil.hexToBytes(context.getString(R.string.push_cat_head));
        byte[] body = HexUtil.hexToBytes(context.getString(R.string.push_cat_body));
        byte[] key = HexUtil.hexToBytes(getKeyHex());
        // An empty result from the inner xor carries through: the outer xor returns empty for it,
        // and shiftRight does the same.
        return shiftRight(xor(xor(head, body), key));
    }

}
