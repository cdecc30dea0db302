package org.teltabex.scheduler.job;

import bolts.Task;
import bolts.Continuation;

/**
 * Runs after each RequestTask: it returns the manager to IDLE and schedules the next job. On
 * failure it passes useCurrent true, so the next delay comes from the retry backoff. On success
 * the delay comes from the regular interval list and the source becomes "from_retry_job".
 */
class ResultContinuation implements Continuation<Boolean, Task<Object>> {

    final ScheduleManager manager;
    final String source;

    ResultContinuation(ScheduleManager manager, String source) {
        this.manager = manager;
        this.source = source;
    }

    @Override
    public Task<Object> then(Task<Boolean> task) throws Exception {
        // Setting IDLE here is what lets the next runJob call proceed; until this point runJob
        // ignores requests because the state is RUNNING.
        manager.state = ScheduleManager.State.IDLE;

        manager.scheduleJob(
                !task.getResult(),
                0, task.getResult() ? "from_retry_job" : source);

        return null;
    }
}
