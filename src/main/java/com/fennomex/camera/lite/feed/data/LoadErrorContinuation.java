/*
 * Reports a failed background load to the callback as code -991 with the message inner_error, and
 * a successful task reports nothing.
 */
package com.fennomex.camera.lite.feed.data;

import bolts.Continuation;
import bolts.Task;

import com.fennomex.camera.lite.network.NetworkRequests;

final class LoadErrorContinuation implements Continuation<Void, Void> {

    public final Void then(Task<Void> task) {
        // A null task is treated as having no error.
        Exception error = task != null ? task.getError() : null;
        if (error != null) {
            this.callback.onFailure(-991, "inner_error");
        }

        return null;
    }

    LoadErrorContinuation(NetworkRequests.DataQueryCallback callback) {
        this.callback = callback;
    }

    private final NetworkRequests.DataQueryCallback callback;
}
