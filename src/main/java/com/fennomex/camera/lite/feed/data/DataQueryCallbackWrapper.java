/*
 * Decorates a data query callback so that, on success or on failure, the repo's request id is
 * reset to -1 before the wrapped callback is told.
 */
package com.fennomex.camera.lite.feed.data;

import com.fennomex.camera.lite.feed.bean.FeedBean;
import com.fennomex.camera.lite.network.NetworkRequests;

import java.util.List;

public final class DataQueryCallbackWrapper implements NetworkRequests.DataQueryCallback {

    DataQueryCallbackWrapper(FeedDataRepo repo, NetworkRequests.DataQueryCallback callback) {
        this.repo = repo;
        this.callback = callback;
    }

    private final FeedDataRepo repo;

    private final NetworkRequests.DataQueryCallback callback;

    public void onSuccess(List<FeedBean> data) {
        FeedDataRepo.setRequestId(repo, -1L);
        this.callback.onSuccess(data);
    }

    @Override
    public void onSuccess(Object data) {
        // The untyped interface method casts to a list and routes to the typed overload, so both
        // paths reset the id.
        this.onSuccess((List<FeedBean>) data);
    }

    @Override
    public void onFailure(int code, String message) {
        FeedDataRepo.setRequestId(repo, -1L);
        this.callback.onFailure(code, message);
    }

}
