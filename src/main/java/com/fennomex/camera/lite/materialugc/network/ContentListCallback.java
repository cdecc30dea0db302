/*
 * Receives one page of materials for MaterialListLoader and updates the loader's paging state
 * through its static accessors. On success it stores the server cursor as the next offset and
 * clears the loading flag. An empty page then marks the end and calls onLoadEnd, while a non-empty
 * page is passed to onSuccess. On failure it clears the loading flag and reports a SquareError
 * built from the code and message.
 */
package com.fennomex.camera.lite.materialugc.network;

import android.util.Log;

import com.fennomex.camera.lite.materialugc.bean.MaterialBean;
import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.ugc.bean.SquareError;
import com.fennomex.camera.lite.ugc.callback.ListCallbacks;

import kotlin.jvm.internal.Intrinsics;

public final class ContentListCallback implements NetworkRequests.DataQueryCallback<NetworkRequests.PagedData<MaterialBean>> {
    final MaterialListLoader owner;

    @Override
    public void onSuccess(NetworkRequests.PagedData<MaterialBean> data) {
        // A null page fails the parameter check before any state changes.
        Intrinsics.checkParameterIsNotNull(data, "data");
        if (MaterialListLoader.isDebug(this.owner)) {
            Log.i(MaterialListLoader.getTag(this.owner), "loadContentList:success called with: data = [" + data + "]");
        }
        // The cursor is saved before the emptiness check, so the next request starts from it even
        // when this page is empty.
        MaterialListLoader.setOffset(this.owner, data.cursor);
        MaterialListLoader.setLoading(this.owner, false);
        // An empty item list ends paging: later load() calls answer onLoadEnd without making a
        // request.
        if (data.items.size() == 0) {
            if (MaterialListLoader.isDebug(this.owner)) {
                Log.i(MaterialListLoader.getTag(this.owner), "loadContentList:success data is null, mark and notify end");
            }
            MaterialListLoader.setEndReached(this.owner, true);
            // On this path the callback is not cleared, unlike the non-empty and failure paths.
            if (MaterialListLoader.getCallback(this.owner) != null) {
                ListCallbacks.RequestListCallback callback = MaterialListLoader.getCallback(this.owner);
                if (callback != null) {
                    callback.onLoadEnd();
                    return;
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            return;
        }
        MaterialListLoader.setEndReached(this.owner, data.hasMore);
        if (MaterialListLoader.isDebug(this.owner)) {
            Log.i(MaterialListLoader.getTag(this.owner), "loadContentList:success notify succeed");
        }
        // The callback is cleared after delivery, so a later response reaches nobody until load()
        // registers a new one.
        if (MaterialListLoader.getCallback(this.owner) != null) {
            ListCallbacks.RequestListCallback callback = MaterialListLoader.getCallback(this.owner);
            if (callback != null) {
                callback.onSuccess(data.items);
                MaterialListLoader.setCallback(this.owner, null);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        if (MaterialListLoader.isDebug(this.owner)) {
            Log.i(MaterialListLoader.getTag(this.owner), "loadContentList:fail called with: errCode = [" + errCode + "], errMsg = [" + errMsg + "]");
        }
        MaterialListLoader.setLoading(this.owner, false);
        if (MaterialListLoader.getCallback(this.owner) != null) {
            ListCallbacks.RequestListCallback callback = MaterialListLoader.getCallback(this.owner);
            if (callback != null) {
                callback.onError(new SquareError(errCode, errMsg));
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // Cleared even when it was already null; the next load() sets a fresh one.
        MaterialListLoader.setCallback(this.owner, null);
    }

    ContentListCallback(MaterialListLoader materialListLoader) {
        this.owner = materialListLoader;
    }
}
