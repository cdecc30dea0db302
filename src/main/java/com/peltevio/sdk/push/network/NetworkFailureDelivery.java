/*
 * A Runnable posted when OkHttp reports an I/O failure. It gives a PushError to the owner's
 * failure callback if one exists, then drops the tracked call.
 */
package com.peltevio.sdk.push.network;

import com.peltevio.sdk.push.callback.PushError;

import java.io.IOException;

class NetworkFailureDelivery implements Runnable {
    final ResponseCallback owner;
    final IOException exception;

    NetworkFailureDelivery(ResponseCallback owner, IOException exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onFailure(new PushError(exception));
        }
        HttpClientManager.cancelCall(owner.request.getRequestId());
    }
}
