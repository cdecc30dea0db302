package analytics.dispatch;

import org.zenlatec.analytics.AnalyticsListener;

class UnregisterTask implements Runnable {

    final AnalyticsManager manager;
    final AnalyticsListener target;

    UnregisterTask(AnalyticsManager manager, AnalyticsListener target) {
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
