/*
 * A Runnable posted to the main thread when a request fails before it is sent or while its
 * response is read. It reports a PushError that wraps the cause, then stops tracking the call.
 */
package com.peltevio.sdk.push.network;

import com.peltevio.sdk.push.request.HttpRequest;
import com.peltevio.sdk.push.callback.FailureCallback;
import com.peltevio.sdk.push.callback.PushError;

final class FailureDelivery implements Runnable {
    final FailureCallback callback;
    final Throwable exception;
    final HttpRequest request;

    FailureDelivery(FailureCallback callback, Throwable exception, HttpRequest request) {
        this.callback = callback;
        this.exception = exception;
        this.request = request;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onFailure(new PushError(exception));
        }
        // This runs even when there is no callback, so the tracked call is dropped either way.
        HttpClientManager.cancelCall(request.getRequestId());
    }
}
