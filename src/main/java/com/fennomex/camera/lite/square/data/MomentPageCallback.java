/*
 * Receives a later artifact page requested by SquareFeedLoader.loadMoments. It advances the
 * cursor, updates momentsEnded and passes the items or the error to the one-shot momentCallback,
 * which it then clears.
 */
package com.fennomex.camera.lite.square.data;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.bean.ErrorInfo;

class MomentPageCallback implements NetworkRequests.DataQueryCallback<NetworkRequests.PagedData<Artifact>> {
    final SquareFeedLoader owner;

    MomentPageCallback(SquareFeedLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(NetworkRequests.PagedData<Artifact> data) {
        owner.momentsCursor = data.cursor;
        // An empty page marks the feed as ended; after that, loadMoments answers with onLoadEnd
        // and sends no request.
        if (data.items.size() == 0 || data.hasMore) {
            owner.momentsEnded = true;
        }
        owner.momentsLoading = false;
        if (owner.momentCallback != null) {
            owner.momentCallback.onSuccess(data.items);
        }
        owner.momentCallback = null;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // The cursor is left unchanged, so the next loadMoments asks for the same page again.
        owner.momentsError = new ErrorInfo(errorCode, errorMsg);
        owner.momentsLoading = false;
        if (owner.momentCallback != null) {
            owner.momentCallback.onFailure(new ErrorInfo(errorCode, errorMsg));
        }
        owner.momentCallback = null;
    }
}
