/*
 * Callable that passes a fixed list to a DataQueryCallback's onSuccess when run, so the result
 * reaches the callback on whichever executor the task is scheduled on.
 */
package com.fennomex.camera.lite.materialugc.network;

import com.fennomex.camera.lite.network.NetworkRequests;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 以给定数据通知回调成功
 */
public final class SuccessCallable implements Callable<Void> {
    final NetworkRequests.DataQueryCallback callback;
    final List data;

    @Override
    public final Void call() {
        // The callback receives the same list object captured at construction, not a copy.
        this.callback.onSuccess(this.data);
        return null;
    }

    SuccessCallable(NetworkRequests.DataQueryCallback dataQueryCallback, List list) {
        this.callback = dataQueryCallback;
        this.data = list;
    }
}
