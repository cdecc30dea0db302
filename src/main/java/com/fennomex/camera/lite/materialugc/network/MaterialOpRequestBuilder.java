/*
 * Request builder for a like or unlike: sends the material id together with the operation.
 */
package com.fennomex.camera.lite.materialugc.network;

import com.fennomex.camera.lite.materialugc.bean.MaterialBean;
import com.fennomex.camera.lite.network.NetworkRequests;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点赞、取消赞操作的请求参数组装
 */
final class MaterialOpRequestBuilder implements NetworkRequests.RequestDataBuilder {
    final MaterialBean material;
    final boolean like;

    @Override
    public final void buildParams(JSONObject jsonObject) throws JSONException {
        jsonObject.put("material_id", this.material.materialId);
        // op is 1 for like and 0 for unlike. The id is read from the bean at build time, so a
        // later change to materialId is sent.
        jsonObject.put("op", this.like ? 1 : 0);
    }

    MaterialOpRequestBuilder(MaterialBean material, boolean like) {
        this.material = material;
        this.like = like;
    }
}
