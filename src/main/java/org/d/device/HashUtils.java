package org.d.device;

import java.security.MessageDigest;

import org.dorravio.library.RemoteConfig;

/**
 * MD5 hex of bytes, and the key request parameters are signed with (cloud config "cloud_sdk.prop",
 * key "sign_key").
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static String hash(byte[] bytes) {
        try {
            return HexEncoder.toHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (Exception e) {
            return null;
        }
    }

    /** MD5 hex of a string's UTF-8 bytes. */
    public static String hash(String text) {
        return hash(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** MD5 hex of a file's content, null when it can't be read. */
    public static String getFileMd5(java.io.File file) {
        byte[] digest = FileDigest.computeDigest("MD5", file);
        return digest == null ? null : HexEncoder.toHex(digest);
    }

    /** The signature a file is sent with: its MD5 hex, null when it can't be read. */
    public static String getFileSign(java.io.File file) {
        return getFileMd5(file);
    }

    public static String getKey() {
        return RemoteConfig.getString("cloud_sdk.prop", "sign_key", "");
    }
}
