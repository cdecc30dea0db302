/*
 * Writes the result of an ArtifactRefreshLoader request back into that loader. Both outcomes clear
 * the loading flag first, so load can send again. Success also saves the returned cursor. For an
 * empty page it sets reachedEnd and signals onLoadEnd; otherwise it delivers the items.
 */
package com.fennomex.camera.lite.square.artifact;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.ugc.bean.SquareError;

class ArtifactRefreshCallback implements
        NetworkRequests.DataQueryCallback<NetworkRequests.PagedData<Artifact>> {

    final ArtifactRefreshLoader loader;

    ArtifactRefreshCallback(ArtifactRefreshLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(@NonNull NetworkRequests.PagedData<Artifact> data) {
        loader.cursor = data.cursor;
        loader.loading = false;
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
            // Released after delivering items, so a late answer without a fresh load call goes
            // nowhere; the empty-page branch keeps it.
            loader.callback = null;
        }
    }

    @Override
    public void onFailure(int code, @Nullable String message) {
        loader.loading = false;
        if (loader.callback != null) {
            loader.callback.onError(new SquareError(code, message));
        }
        loader.callback = null;
    }
}
