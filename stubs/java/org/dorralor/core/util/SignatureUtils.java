// Stand-in for the company's core SDK (org.dorralor.core): the MD5 of the app's signing
// certificate, as bytes (null when the package has no signature).
package org.dorralor.core.util;

import org.d.device.PackageUtils;

public final class SignatureUtils {

    private SignatureUtils() {
    }

    public static byte[] getSignatureHash() {
        String hex = PackageUtils.getSignatureHash(org.dorralor.core.context.XalContext.getApplication());
        if (hex == null) {
            return null;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
