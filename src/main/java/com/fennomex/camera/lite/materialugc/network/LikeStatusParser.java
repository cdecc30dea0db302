/*
 * Turns a like or unlike response into a Boolean taken from the object's ls field.
 */
package com.fennomex.camera.lite.materialugc.network;

import com.fennomex.camera.lite.network.NetworkRequests;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析得到点赞、取消赞操作的状态
 */
public final class LikeStatusParser implements NetworkRequests.ResponseDataParser<Boolean> {
    @Override
    public Boolean parse(Object o) throws JSONException {
        if (!(o instanceof JSONObject)) {
            throw new JSONException("data is not JSONObject type");
        }
        // Any non-zero ls gives true. A missing or non-integer ls throws JSONException, as does a
        // response that is not an object.
        return ((JSONObject) o).getInt("ls") != 0;
    }

    LikeStatusParser() {
    }
}
