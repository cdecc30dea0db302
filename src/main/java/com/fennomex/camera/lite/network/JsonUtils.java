/*
 * Re-serializes UTF-8 JSON object bytes compactly, returning the text null when the bytes are null
 * or not an object.
 */
package com.fennomex.camera.lite.network;

import org.json.JSONObject;

public class JsonUtils {
    public static String bytesToJsonString(byte[] bytes) {
        JSONObject result = null;
        try {
            result = new JSONObject(new String(bytes, "utf-8"));
        } catch (Exception e) {}

        return result!=null ? result.toString() : "null";
    }
}
