// Stand-in for the company's common library org.common.core (device.CodecUtils): request
// parameters encrypted with AES (key: the MD5 of the sign key) and encoded as Base64.
package org.common.core.device;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CodecUtils {

    private CodecUtils() {
    }

    /** AES/ECB/PKCS5Padding of the UTF-8 text; null when it can't be done. */
    public static byte[] encrypt(String text, String key) {
        if (text == null || key == null) {
            return null;
        }
        try {
            byte[] aesKey = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    /** Base64 without line breaks; null for null. */
    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
