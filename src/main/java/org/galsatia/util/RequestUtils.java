package org.galsatia.util;

import android.content.Context;
import android.util.Base64;

import com.google.flatbuffers.FlatBufferBuilder;

import org.json.JSONException;
import org.json.JSONObject;
import org.galsatia.request.KeyInfo;
import org.galsatia.request.NetworkRequest;

/**
 * Helpers of the request bodies: null-safe strings in a flat buffer, a public key the server has
 * handed out (kept in the app's preferences as "id:base64"), and the request's identity block.
 */
public final class RequestUtils {
    private RequestUtils() {
    }

    public static int createString(FlatBufferBuilder builder, String value) {
        return builder.createString(value != null ? value : "");
    }

    /** A stored key for this key id, or null when none is stored. */
    public static KeyInfo loadPublicKey(Context context, String name, byte keyId) {
        String stored = context.getSharedPreferences("galsatia_keys", Context.MODE_PRIVATE).getString(name, null);
        if (stored == null) {
            return null;
        }
        int colon = stored.indexOf(':');
        try {
            if (colon > 0 && Byte.parseByte(stored.substring(0, colon)) == keyId) {
                return new KeyInfo(keyId, Base64.decode(stored.substring(colon + 1), Base64.NO_WRAP));
            }
        } catch (IllegalArgumentException ignore) {
        }
        return null;
    }

    /** The request's identity (app, channel, device ids) as UTF-8 JSON. */
    public static byte[] encodeRequest(NetworkRequest request) {
        Context context = request.getContext();
        JSONObject json = new JSONObject();
        try {
            json.put("app_name", request.getAppName()).put("app_id", request.getAppId())
                    .put("channel", request.getChannel()).put("device_id", request.getDeviceId(context))
                    .put("android_id", request.getAndroidId(context)).put("token", request.getSessionToken());
            return json.toString().getBytes("UTF-8");
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            return new byte[0];
        }
    }
}
