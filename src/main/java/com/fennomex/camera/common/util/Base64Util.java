package com.fennomex.camera.common.util;

import java.security.MessageDigest;

public class Base64Util {

    /**
     * Convert hex string of md5 value.
     *
     * @param md5Bytes The original md5 value converted byte array
     * @return String with Hexadecimal encoding
     */
    public static String toHexString(byte[] md5Bytes) {
        StringBuffer md5Result = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            // Java bytes are signed; adding 256 maps -1 to 255, which prints as "ff".
            int value = md5Bytes[i];
            if (value < 0) {
                value += 256;
            }
            // Pads single digits so every byte takes two characters: 5 becomes "05", and a 16-byte
            // MD5 gives 32 characters.
            if (value < 16) {
                md5Result.append("0");
            }
            md5Result.append(Integer.toHexString(value));
        }
        return md5Result.toString();
    }


    /**
     * Returns null if the digest cannot be created.
     */
    public static String md5Hex(byte[] source) {

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(source);
            byte[] md5Bytes = messageDigest.digest();

            return toHexString(md5Bytes);
        } catch (Exception e) {
            //eat it
        }

        return null;
    }

    /**
     * Base64 text of the bytes on one line (no wrapping), for cookie and query use.
     */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

}
