/*
 * Runnable that, when run, registers one AnalyticsCallback with the manager's listeners, so
 * registration happens on whichever thread executes it.
 */
package analytics.dispatch;

import org.zenlatec.analytics.AnalyticsCallback;

class RegisterTask implements Runnable {

    final AnalyticsManager manager;
    final AnalyticsCallback target;

    RegisterTask(AnalyticsManager manager, AnalyticsCallback target) {
        this.manager = manager;
        this.target = target;
    }

    @Override
    public void run() {
        manager.listeners.register(target);
    }
}
