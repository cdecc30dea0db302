package analytics.dispatch;

import org.zenlatec.analytics.AnalyticsListener;

class RegisterTask implements Runnable {

    final AnalyticsManager manager;
    final AnalyticsListener target;

    RegisterTask(AnalyticsManager manager, AnalyticsListener target) {
        this.manager = manager;
        this.target = target;
    }

    @Override
    public void run() {
        manager.listeners.register(target);
    }
}
