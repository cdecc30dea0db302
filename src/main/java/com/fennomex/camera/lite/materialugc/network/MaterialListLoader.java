/*
 * Pages through the materials list one request at a time, keeping a cursor offset, an end flag and
 * an in-flight flag. load() answers onLoadEnd once the end has been reached and ignores calls
 * while a request is in flight. Otherwise it starts a request whose ContentListCallback writes the
 * new offset and flags back through the static accessors. reset() rewinds to the first page, and
 * onDestroy() cancels the latest request.
 */
package com.fennomex.camera.lite.materialugc.network;

import android.util.Log;

import com.fennomex.camera.lite.materialugc.bean.MaterialBean;
import com.fennomex.camera.lite.materialugc.config.MaterialUgcConfig;
import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.ugc.callback.ListCallbacks;

import kotlin.jvm.internal.Intrinsics;

public final class MaterialListLoader implements ListCallbacks<MaterialBean> {
    /**
     * Replaced on every load(). ContentListCallback reads it when the response arrives, so a
     * load() made while a request is in flight redirects that response to the newer callback.
     */
    private RequestListCallback<MaterialBean> callback;
    private boolean debug;
    private boolean endReached;
    private boolean loading;
    /**
     * Server cursor for the next page. It starts at 0 and is replaced by each successful
     * response's cursor.
     */
    private long offset = 0;
    /**
     * Id of the most recent request, which onDestroy cancels.
     */
    private long requestId;
    private final String tag = "MaterialListFragment.request.mine";

    /**
     * These static accessors let ContentListCallback read and write the private fields.
     */
    public static final boolean isDebug(MaterialListLoader loader) {
        return loader.debug;
    }

    public static final RequestListCallback getCallback(MaterialListLoader loader) {
        return loader.callback;
    }

    public static final String getTag(MaterialListLoader loader) {
        return loader.tag;
    }

    public static final void setCallback(MaterialListLoader loader, RequestListCallback callback) {
        loader.callback = callback;
    }

    public static final void setLoading(MaterialListLoader loader, boolean loading) {
        loader.loading = loading;
    }

    public static final void setEndReached(MaterialListLoader loader, boolean endReached) {
        loader.endReached = endReached;
    }

    public static final void setOffset(MaterialListLoader loader, long offset) {
        loader.offset = offset;
    }

    /**
     * Leaves loading and callback unchanged, so a request already in flight still completes and
     * overwrites offset with its own cursor.
     */
    public void reset() {
        if (this.debug) {
            Log.i(this.tag, "reset: --");
        }
        this.offset = 0;
        this.endReached = false;
    }

    @Override
    public void load(RequestListCallback<MaterialBean> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        if (this.debug) {
            Log.i(this.tag, "loadContentList() called with: callback = [" + callback + "]");
        }
        this.callback = callback;
        if (this.endReached) {
            if (this.callback != null) {
                if (this.debug) {
                    Log.i(this.tag, "loadContentList: on end, callback");
                }
                RequestListCallback<MaterialBean> requestListCallback = this.callback;
                if (requestListCallback != null) {
                    requestListCallback.onLoadEnd();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        } else if (this.loading) {
            if (this.debug) {
                Log.i(this.tag, "loadContentList: isLoading, return");
            }
        } else {
            this.loading = true;
            // Page size comes from MaterialUgcConfig.getCountLimit().
            requestId = UgcRepository.Companion.getInstance().getMyMaterials(this.offset, MaterialUgcConfig.companion.getCountLimit(), (NetworkRequests.DataQueryCallback) new ContentListCallback(this));
            if (this.debug) {
                Log.i(this.tag, "loadContentList: real request Material list: " + this.requestId);
            }
        }
    }

    public void onDestroy() {
        if (this.debug) {
            Log.i(this.tag, "onDestroy: --");
        }
        // Only the latest request id is cancelled; it is 0 if load() never issued a request.
        NetworkRequests.cancelQueries(new long[]{this.requestId});
    }
}
