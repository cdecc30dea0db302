/*
 * Request builder for one page of a paged query. It writes the starting cursor and the number of
 * items wanted, both fixed when the builder is created.
 */
package com.fennomex.camera.lite.materialugc.network;

import com.fennomex.camera.lite.network.NetworkRequests;

import org.json.JSONException;
import org.json.JSONObject;

final class PageRequestBuilder implements NetworkRequests.RequestDataBuilder {
    final long startFrom;
    final int count;


    @Override
    public final void buildParams(JSONObject jsonObject) throws JSONException {
        // Both values are sent as given, with no check on a negative cursor or count.
        jsonObject.put("startFrom", startFrom);
        jsonObject.put("count", count);
    }

    PageRequestBuilder(long startFrom, int count) {
        this.startFrom = startFrom;
        this.count = count;
    }
}
