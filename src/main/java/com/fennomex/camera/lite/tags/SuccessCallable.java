/*
 * Executed on the UI thread by ResponseCallback.onSuccess; passes the parsed TagSearchResponse to
 * the callback stored in the owning TagListTask.
 */
package com.fennomex.camera.lite.tags;

import java.util.concurrent.Callable;

final class SuccessCallable<V> implements Callable<Void> {
    SuccessCallable(ResponseCallback owner, TagSearchResponse result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final Void call() {
        owner.owner.callback.onSuccess(result);
        return null;
    }

    final TagSearchResponse result;

    final ResponseCallback owner;
}
