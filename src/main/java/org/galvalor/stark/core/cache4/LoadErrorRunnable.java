/*
 * Carries one source failure to the worker's onFailure. WorkerListener posts it to the main
 * looper, so failures are handled on the main thread.
 */
package org.galvalor.stark.core.cache4;

import org.galvalor.stark.core.ErrorCode;

class LoadErrorRunnable implements Runnable {
    final ErrorCode error;
    final WorkerListener listener;

    LoadErrorRunnable(WorkerListener listener, ErrorCode errorCode) {
        this.listener = listener;
        this.error = errorCode;
    }

    @Override
    public void run() {
        listener.worker.onFailure(listener.cacheInfo, error);
    }

}
