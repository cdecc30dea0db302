/*
 * Turns one page of the material feed response into a PagedData of MaterialBean. It also stores
 * the reported total on the owning UgcRepository as its page counter, the same counter that
 * CountDecrementParser lowers.
 */
package com.fennomex.camera.lite.materialugc.network;

import com.fennomex.camera.lite.materialugc.bean.MaterialBean;
import com.fennomex.camera.lite.network.NetworkRequests;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MaterialPageParser<T> implements NetworkRequests.ResponseDataParser<T> {
    final UgcRepository owner;

    @Override
    @SuppressWarnings("unchecked")
    public final T parse(Object o) throws JSONException {
        boolean isEnd;
        if (!(o instanceof JSONObject)) {
            throw new JSONException("data is not JSONObject type");
        }

        // The total is stored before any item is parsed, so if a later item throws, the repository
        // still keeps the new total. total and nextFrom are required keys, and a missing isEnd
        // counts as false.
        UgcRepository.setPage(this.owner, ((JSONObject) o).getInt("total"));
        long nextFrom = ((JSONObject) o).getLong("nextFrom");
        if (((JSONObject) o).optInt("isEnd", 0) != 0) {
            isEnd = true;
        } else {
            isEnd = false;
        }
        JSONArray materials = ((JSONObject) o).optJSONArray("materials");
        List<MaterialBean> arrayList = new ArrayList<>();
        // A missing materials array yields an empty list rather than an error. A single item
        // without id, c1, c2 or tp throws from the MaterialBean constructor and aborts the whole
        // page.
        if (materials != null) {
            int length = materials.length();
            for (int i = 0; i < length; i++) {
                JSONObject materialJsonObj = materials.getJSONObject(i);
                Intrinsics.checkExpressionValueIsNotNull(materialJsonObj, "materialJsonObj");
                arrayList.add(new MaterialBean(materialJsonObj));
            }
        }
        // The count handed to PagedData is read back through UgcRepository.getPage after being set
        // from total.
        return (T) new NetworkRequests.PagedData<>(arrayList, nextFrom, isEnd, UgcRepository.getPage(this.owner));
    }

    MaterialPageParser(UgcRepository ugcRepository) {
        this.owner = ugcRepository;
    }
}
