/*
 * Callable that runs ScheduleManager.init on the executor chosen in ScheduleManager.start, so job
 * setup and the first scheduling happen off the caller's thread.
 */
package org.teltabex.scheduler.job;

import java.util.concurrent.Callable;

class InitTask implements Callable<Object> {

    final ScheduleManager manager;

    InitTask(ScheduleManager manager) {
        this.manager = manager;
    }

    @Override
    public Object call() {
        manager.init();
        return null;
    }
}
