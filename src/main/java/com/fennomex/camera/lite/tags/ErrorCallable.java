/*
 * Runs on the UI thread via Bolts Task.call from ResponseCallback.onError and forwards the error
 * code to the callback held by the owning TagListTask.
 */
package com.fennomex.camera.lite.tags;

import com.fennomex.camera.lite.store.response.ResponseCode;

import java.util.concurrent.Callable;

final class ErrorCallable<V> implements Callable<Void> {
    ErrorCallable(ResponseCallback owner, ResponseCode errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public final Void call() {
        owner.owner.callback.onError(errorCode);
        return null;
    }

    final ResponseCode errorCode;

    final ResponseCallback owner;
}
