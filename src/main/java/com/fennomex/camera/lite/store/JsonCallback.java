/*
 * Callback that receives a parsed JSON object; implementations may throw JSONException while
 * reading it.
 */
package com.fennomex.camera.lite.store;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonCallback {
    void onResponse(JSONObject jsonBean) throws JSONException;
}
