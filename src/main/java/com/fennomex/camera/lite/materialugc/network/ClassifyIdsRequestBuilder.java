/*
 * Request builder that adds the same fixed three-element JSON array under oneClassifyId on every
 * call, using no other state.
 */
package com.fennomex.camera.lite.materialugc.network;

import com.fennomex.camera.lite.network.NetworkRequests;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ClassifyIdsRequestBuilder implements NetworkRequests.RequestDataBuilder {
    public static final ClassifyIdsRequestBuilder instance = new ClassifyIdsRequestBuilder();

    @Override
    public final void buildParams(JSONObject jsonObject) throws JSONException {
        // The array is parsed from its literal text on each call, so every request gets its own
        // JSONArray.
        jsonObject.put("oneClassifyId", new JSONArray("[800000,900000,1000000]"));
    }
}
