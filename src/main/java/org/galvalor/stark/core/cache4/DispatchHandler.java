/*
 * Handles each dispatch message on the manager's dispatcher thread. It stops the current worker,
 * then starts the next response list, or posts the manager's finish to the main thread when none
 * remain.
 */
package org.galvalor.stark.core.cache4;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

import org.galvalor.stark.core.strategy.model.AdResponseItem;

class DispatchHandler extends Handler {
    final AbstractAdLoadManager manager;

    DispatchHandler(AbstractAdLoadManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
           return;
       }

        manager.dispatchable = false;
        if (manager.worker != null) {
            // Dropping all pending messages also drops the delayed timeout dispatch, so an early
            // worker result does not cause a second advance.
            manager.handler.removeCallbacksAndMessages(null);
            manager.worker.cancel();
        }
        if (manager.responseLists.size() <= 0) {
            manager.mainHandler.post(new FinishRunnable(this));
            return;
        }

        List responseList = manager.nextResponseList();
        if (responseList != null && responseList.size() > 0) {

            AdResponseItem responseItem = ((AdResponseItem) responseList.get(0));
            // The first item's request type sets the mode for the whole list.
            manager.config.adCount = responseItem.getRequestType();
            manager.logStrategy(manager.config.adCount);
            manager.startWork(responseList);
            long delay = manager.toWaitMillis(manager.config.adCount, responseList.size());
            manager.scheduleLoadDelayed("", delay);
            return;
        }

        // An empty list is skipped by dispatching again at once.
        manager.scheduleLoad("");
    }
}
