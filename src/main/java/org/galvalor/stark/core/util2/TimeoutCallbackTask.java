/*
 * Runnable queued by TimeScheduler.postDelayed; on the scheduler thread it calls the callback's
 * onTimeout, and it does nothing when the callback is null.
 */
package org.galvalor.stark.core.util2;

class TimeoutCallbackTask implements Runnable {
    final TimeScheduler scheduler;
    final TimeScheduler.Callback2 callback;

    TimeoutCallbackTask(TimeScheduler scheduler, TimeScheduler.Callback2 callback) {
        this.scheduler = scheduler;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onTimeout();
        }
    }
}
