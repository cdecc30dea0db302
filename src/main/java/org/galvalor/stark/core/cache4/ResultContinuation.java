/*
 * Bolts continuation run on the UI thread after a LoadTask finishes. It clears the dispatcher's
 * loading flag and routes the CacheEntryHolder to the dispatcher's current listener as a success
 * or an error.
 */
package org.galvalor.stark.core.cache4;

import bolts.Continuation;
import bolts.Task;

import org.galvalor.stark.core.ErrorCode;

class ResultContinuation implements Continuation<Object, Object> {
    final AdLoadDispatcher dispatcher;

    ResultContinuation(AdLoadDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public Boolean handleResult(Task<Object> task) {
        // Cleared before any callback, so a listener that calls loadAd again sees the dispatcher
        // idle, and its new flag is not overwritten afterwards.
        this.dispatcher.loading = false;
        if (task == null) {
            return false;
        }
        CacheEntryHolder result = (CacheEntryHolder) task.getResult();
        if (result == null) {
            if (this.dispatcher.listener == null) {
                return false;
            }
            this.dispatcher.listener.onError(ErrorCode.UPDATE_STRATEGY_FAIL);
            return false;
        } else if (result.adInfo != null) {
            if (this.dispatcher.listener == null) {
                return false;
            }
            this.dispatcher.listener.onSuccess(result);
            return false;
        } else {
            if (this.dispatcher.listener != null) {
                this.dispatcher.listener.onError(result.secondaryCache);
            }
            return false;
        }
    }

    @Override // bolts.Continuation
    public Object then(Task task) throws Exception {
        return handleResult(task);
    }
}
