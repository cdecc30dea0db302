/*
 * Runnable that, when run, removes one AnalyticsCallback from the manager's listeners; a null
 * target is skipped here, whereas RegisterTask passes its target on without checking.
 */
package analytics.dispatch;

import org.zenlatec.analytics.AnalyticsCallback;

class UnregisterTask implements Runnable {

    final AnalyticsManager manager;
    final AnalyticsCallback target;

    UnregisterTask(AnalyticsManager manager, AnalyticsCallback target) {
        this.manager = manager;
        this.target = target;
    }

    @Override
    public void run() {
        if (target != null) {
            manager.listeners.unregister(target);
        }
    }
}
