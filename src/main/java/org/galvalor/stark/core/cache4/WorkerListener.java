/*
 * Receives one source's load result and posts it to the worker's main handler. onSuccess and
 * onFailure therefore run on the main thread, one at a time, with the AdCacheInfo that was
 * requested. Each request gets its own listener.
 */
package org.galvalor.stark.core.cache4;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.wrapperads.AdWrapper;
import org.galvalor.stark.core.wrapperads.WrapperAdListener;

class WorkerListener implements WrapperAdListener {
    final AdCacheInfo cacheInfo;
    final AbstractAdLoadWorker worker;

    WorkerListener(AbstractAdLoadWorker worker1, AdCacheInfo info) {
        this.worker = worker1;
        this.cacheInfo = info;
    }

    @Override
    public void onAdLoaded(AdWrapper adWrapper) {
        worker.mainHandler.post(new LoadedAdRunnable(this, adWrapper));
    }

    @Override
    public void onAdFailed(ErrorCode errorCode) {
        worker.mainHandler.post(new LoadErrorRunnable(this, errorCode));
    }

}
