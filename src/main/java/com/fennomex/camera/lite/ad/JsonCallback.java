/*
 * Consumer of a JSONObject that may throw JSONException; AdConfigManager stores one.
 */
package com.fennomex.camera.lite.ad;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonCallback {
    void accept(JSONObject json) throws JSONException;
}
