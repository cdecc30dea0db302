/*
 * Request builder for reporting a material: sends its id with a report type and a free-text
 * message.
 */
package com.fennomex.camera.lite.materialugc.network;

import com.fennomex.camera.lite.materialugc.bean.MaterialBean;
import com.fennomex.camera.lite.network.NetworkRequests;

import org.json.JSONException;
import org.json.JSONObject;

final class ReportRequestBuilder implements NetworkRequests.RequestDataBuilder {
    final MaterialBean material;

    final String type;

    final String message;


    @Override
    public final void buildParams(JSONObject jsonObject) throws JSONException {
        jsonObject.put("material_id", material.materialId);
        // In org.json, putting a null value removes the key, so a null type or message is left out
        // of the request entirely.
        jsonObject.put("type", type);
        jsonObject.put("msg", message);
    }

    ReportRequestBuilder(MaterialBean material, String type, String message) {
        this.material = material;
        this.type = type;
        this.message = message;
    }
}
