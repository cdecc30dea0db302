/*
 * Body of the thread that start3 starts: it runs one poll at background priority, keeps the
 * preference listener only while the poller is incomplete, then clears queued so start3 can
 * schedule again.
 */
package org.teltabex.deviceid.startup;

import android.os.Process;

class PollRunnable implements Runnable {

    final PollerBase owner;

    PollRunnable(PollerBase base) {
        owner = base;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        owner.poll();

        if (owner.hasCompleted()) {
            owner.unregisterPrefListener();
        } else {
            // keep listening for preference changes until completed
            owner.registerPrefListener();
        }

        synchronized (owner) {
            owner.queued = false;
        }
    }
}
