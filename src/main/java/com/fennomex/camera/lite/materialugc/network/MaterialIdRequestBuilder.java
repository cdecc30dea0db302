/*
 * Request builder that writes one MaterialBean's id as material_id.
 */
package com.fennomex.camera.lite.materialugc.network;

import com.fennomex.camera.lite.materialugc.bean.MaterialBean;
import com.fennomex.camera.lite.network.NetworkRequests;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将materialId编码到请求参数中
 */
final class MaterialIdRequestBuilder implements NetworkRequests.RequestDataBuilder {
    final MaterialBean material;

    @Override
    public final void buildParams(JSONObject jsonObject) throws JSONException {
        // The id is read when buildParams runs, not when the builder is made, so a later change to
        // the bean's public materialId is what gets sent.
        jsonObject.put("material_id", this.material.materialId);
    }

    MaterialIdRequestBuilder(MaterialBean material) {
        this.material = material;
    }
}
