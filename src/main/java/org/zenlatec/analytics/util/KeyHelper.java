package org.zenlatec.analytics.util;

import android.content.Context;

import org.device.core.util.CryptoUtils;

/**
 * The install's secret key for the request layer: made once, kept in the dispatcher's preferences.
 */
public final class KeyHelper {
    private KeyHelper() {
    }

    public static byte[] getSecretKey(Context context) {
        String stored = Preferences.getString("secret_key");
        if (stored.isEmpty()) {
            stored = android.util.Base64.encodeToString(CryptoUtils.AES.generateKey(), android.util.Base64.NO_WRAP);
            Preferences.setString("secret_key", stored);
        }
        return android.util.Base64.decode(stored, android.util.Base64.NO_WRAP);
    }
}
