/*
 * Feeds the answer to an ArtifactNextPageLoader request back into that loader's fields. Success
 * always stores the returned cursor. An empty page sets reachedEnd and reports onLoadEnd, while a
 * non-empty one passes the items on and then clears both the loading flag and the callback.
 * Failure reports a SquareError built from the code and message and clears the same two fields.
 */
package com.fennomex.camera.lite.square.artifact;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.ugc.bean.SquareError;

class ArtifactNextPageCallback implements
        NetworkRequests.DataQueryCallback<NetworkRequests.PagedData<Artifact>> {

    final ArtifactNextPageLoader loader;

    ArtifactNextPageCallback(ArtifactNextPageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(@NonNull NetworkRequests.PagedData<Artifact> data) {
        loader.cursor = data.cursor;
        if (data.items.size() == 0) {
            loader.reachedEnd = true;
            if (loader.callback != null) {
                loader.callback.onLoadEnd();
            }
        } else {
            loader.reachedEnd = data.hasMore;
            if (loader.callback != null) {
                loader.callback.onSuccess(data.items);
            }
            loader.loading = false;
            loader.callback = null;
        }
    }

    @Override
    public void onFailure(int code, @Nullable String message) {
        if (loader.callback != null) {
            loader.callback.onError(new SquareError(code, message));
        }
        loader.loading = false;
        loader.callback = null;
    }
}
