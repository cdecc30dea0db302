/*
 * Fills the JSON body of a feed page request from the paging state given at construction. The
 * first page always sends batchId 0, and later pages send the batch id stored in the repo.
 */
package com.fennomex.camera.lite.feed.data;

import com.fennomex.camera.lite.feed.util.FeedUtils;
import com.fennomex.camera.lite.network.NetworkRequests;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FeedRequestBuilder implements NetworkRequests.RequestDataBuilder {

    FeedRequestBuilder(FeedDataRepo repo, boolean downOrUp, int currentPage, int pageSize) {
        this.repo = repo;
        this.downOrUp = downOrUp;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }

    private final FeedDataRepo repo;

    private final boolean downOrUp;

    private final int currentPage;

    private final int pageSize;

    @Override
    public final void buildParams(JSONObject json) throws JSONException {
        // The flag is inverted when sent: true is sent as 0 and false as 1.
        json.put("downOrUp", !this.downOrUp ? 1 : 0);
        json.put("currentPage", this.currentPage);
        json.put("pageSize", this.pageSize);
        long batchId;
        if (this.currentPage == 0) {
            batchId = 0L;
        } else {
            batchId = FeedDataRepo.getBatchId(repo);
        }

        json.put("batchId", batchId);
        JSONArray dataType;
        // When FeedUtils reports square enabled, the request asks for data types 1 and 2, and
        // otherwise only for 1.
        if (FeedUtils.INSTANCE.isSquareEnabled()) {
            dataType = new JSONArray("[1,2]");
        } else {
            dataType = new JSONArray("[1]");
        }

        json.put("dataType", dataType);
    }
}
