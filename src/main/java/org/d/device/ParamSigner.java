package org.d.device;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs request parameters (HMAC-SHA256 of the parameter string, appended as "sign") and encodes
 * the signed string for a URL.
 */
public final class ParamSigner {
    private ParamSigner() {
    }

    public static String sign(String params, String key) {
        if (key == null || key.isEmpty()) {
            return params;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
            return params + "&sign=" + HexEncoder.toHex(mac.doFinal(params.getBytes("UTF-8")));
        } catch (Exception e) {
            return params;
        }
    }

    public static String encode(String signed) {
        try {
            return Base64.encodeToString(signed.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }
}
