package org.ellalor.account.core.util;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Headers;

/**
 * The account session's cookie and the session headers of the account server's responses
 * (psu, servertime, psf).
 */
public class CookieUtils {
    static final String[] SESSION_HEADERS = {"psu", "servertime", "psf"};
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * "psu=..; uid=..; sign=.." where sign is the hex HMAC-SHA256 of the request body under the
     * session key. With withTime the cookie also names the signing time, which is signed too.
     */
    public static String buildCookie(Context context, String uid, String psu, String session, String body, boolean withTime) throws Exception {
        StringBuilder cookie = new StringBuilder();
        cookie.append("psu=").append(psu).append("; uid=").append(uid);
        String signed = body == null ? "" : body;
        if (withTime) {
            String time = String.valueOf(System.currentTimeMillis());
            cookie.append("; ts=").append(time);
            signed = time + "\n" + signed;
        }
        cookie.append("; sign=").append(hmacHex(session, signed));
        return cookie.toString();
    }

    public static String hmacHex(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(UTF8), "HmacSHA256"));
        byte[] out = mac.doFinal(data.getBytes(UTF8));
        StringBuilder hex = new StringBuilder(out.length * 2);
        for (byte b : out) {
            hex.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * The session headers as sent, or null when the response has none of them.
     */
    public static Map<String, String> parseHeaders(Headers headers) {
        Map<String, String> map = new HashMap<>();
        for (String name : SESSION_HEADERS) {
            String value = headers.get(name);
            if (value != null) {
                map.put(name, value);
            }
        }
        return map.isEmpty() ? null : map;
    }

    /**
     * The session headers of a login response, each Base64 of AES/ECB/PKCS5 ciphertext under the
     * first 16 bytes of MD5(key). Null when none can be read.
     */
    public static Map<String, String> decryptHeaders(Headers headers, String key) {
        if (key == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(UTF8)), "AES"));
            for (String name : SESSION_HEADERS) {
                String value = headers.get(name);
                if (value != null) {
                    map.put(name, new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), UTF8));
                }
            }
        } catch (Exception e) {
            return null;
        }
        return map.isEmpty() ? null : map;
    }
}
