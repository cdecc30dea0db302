/*
 * Adapter that TagListTask hands to the repository request. Success and error are re-posted to the
 * UI thread through Bolts Task.call, and SuccessCallable or ErrorCallable then invoke the owner's
 * callback. onRefresh is forwarded directly on the calling thread.
 */
package com.fennomex.camera.lite.tags;

import bolts.Task;

import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.store.response.ResponseCode;

import java.util.concurrent.Callable;

public final class ResponseCallback implements UseCase.SolidCaseCallback<TagSearchResponse> {

    ResponseCallback(TagListTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(TagSearchResponse response) {
        Task.call((Callable) new SuccessCallable(this, response), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onRefresh(TagSearchResponse response) {
        owner.callback.onRefresh(response);
    }

    @Override
    public void onError(ResponseCode errorCode) {
        Task.call((Callable) new ErrorCallable(this, errorCode), Task.UI_THREAD_EXECUTOR);
    }

    final TagListTask owner;
}
