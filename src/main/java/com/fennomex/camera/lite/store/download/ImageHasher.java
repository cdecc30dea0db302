/*
 * Turns a bitmap into a hex string. It compresses the bitmap to PNG bytes, writes each byte as two
 * lowercase hex digits, and keeps at most the first 256 characters, which are the first 128 bytes
 * of the PNG output.
 */
package com.fennomex.camera.lite.store.download;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageHasher {
    public static String hashBitmap(Bitmap bitmap) {
        byte[] bytes = compressToPng(bitmap);
        if (bytes == null) {
            return null;
        }

        String hex = bytesToHex(bytes);
        if (hex != null) {
            // For example, a 300-byte PNG gives 600 hex characters, and these are cut to 256.
            int length = hex.length() > 256 ? 256 : hex.length();
            hex = hex.substring(0, length);

        }
        return hex;
    }

    private static byte[] compressToPng(Bitmap b) {
        ByteArrayOutputStream os = null;
        try {
            os = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
            return os.toByteArray();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // The mask keeps only the high nibble, even for negative bytes. For example, byte -91
            // (0xA5) gives 'a' here and '5' on the next line.
            sb.append("0123456789abcdef".charAt((bytes[i] >> 4) & 0x0f));
            sb.append("0123456789abcdef".charAt(bytes[i] & 0x0f));
        }
        return sb.toString();
    }
}
