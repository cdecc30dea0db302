package org.zenlatec.analytics.util;

import analytics.dispatch.ExecutorPool;
import bolts.Continuation;
import bolts.Task;

/**
 * Runs a continuation after a delay on the pipeline's executor.
 */
public final class TaskScheduler {
    private TaskScheduler() {
    }

    public static void scheduleDelayed(long delayMs, Continuation<Void, ?> task) {
        Task.delay(delayMs).continueWith(task, ExecutorPool.defaultExecutor);
    }
}
