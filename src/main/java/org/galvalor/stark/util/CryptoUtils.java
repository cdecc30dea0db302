/*
 * Byte helpers: an in-place XOR of every byte with one key byte, and an MD5 digest of a string
 * returned as hex text.
 */
package org.galvalor.stark.util;

import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicLong;

import org.d.device.HexEncoder;

public class CryptoUtils {

    private static final AtomicLong counter = new AtomicLong(1);
    /**
     * 使用指定的字节对字节数组中的每个字节进行异或运算
     * @param xorCode 用于异或运算的字节
     * @param bytes 字节数组
     */
    public static void xorBytes(byte xorCode, byte[] bytes) {
        // 遍历字节数组，每个字节与xorCode对应的整数进行异或
        for (int i = 0, length = bytes.length; i < length; i++) {
            // XOR with the same byte undoes itself: 0x41 ^ 0x0F = 0x4E, and 0x4E ^ 0x0F = 0x41.
            bytes[i] ^= xorCode;
        }
    }


    public static String md5(final String string) {
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            md.update(string.getBytes());
            byte[] b = md.digest();
            return HexEncoder.toHex(b);
        } catch (Exception e) {}
        // Any exception, including one from a null input, makes the result null.
        return null;

    }
}
