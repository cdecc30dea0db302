/*
 * Receives the first artifact page requested by SquareFeedLoader.loadAll, storing its items and
 * next cursor, clearing momentsLoading and calling notifyCallback, which reports only once the
 * mission request has also finished.
 */
package com.fennomex.camera.lite.square.data;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.bean.ErrorInfo;

class ArtifactPageCallback implements NetworkRequests.DataQueryCallback<NetworkRequests.PagedData<Artifact>> {
    final SquareFeedLoader owner;

    ArtifactPageCallback(SquareFeedLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(NetworkRequests.PagedData<Artifact> data) {
        owner.momentsCursor = 0;
        owner.artifacts = data.items;
        owner.momentsCursor = data.cursor;
        owner.momentsLoading = false;
        owner.notifyCallback();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // Artifacts and cursor stay as they were; the stored error makes notifyCallback report
        // failure.
        owner.momentsError = new ErrorInfo(errorCode, errorMsg);
        owner.momentsLoading = false;
        owner.notifyCallback();
    }
}
