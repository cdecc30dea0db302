/*
 * Carries a loaded wrapper to the worker on the main thread. A null wrapper counts as a
 * NETWORK_NO_FILL failure, so the worker moves to the next source instead of counting a success.
 */
package org.galvalor.stark.core.cache4;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.wrapperads.AdWrapper;

class LoadedAdRunnable implements Runnable {
    final AdWrapper wrapper;
    final WorkerListener listener;

    LoadedAdRunnable(WorkerListener listener, AdWrapper adWrapper) {
        this.listener = listener;
        this.wrapper = adWrapper;
    }

    @Override
    public void run() {
        if (wrapper == null) {
            listener.worker.onFailure(listener.cacheInfo, ErrorCode.NETWORK_NO_FILL);
            return;
        }
        listener.worker.onSuccess(listener.cacheInfo, wrapper);
    }

}
