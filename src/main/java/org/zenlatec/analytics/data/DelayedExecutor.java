package org.zenlatec.analytics.data;

import analytics.dispatch.ExecutorPool;
import bolts.Continuation;
import bolts.Task;

/**
 * Runs a report task after a short delay on the pipeline's executor.
 */
public final class DelayedExecutor {
    private DelayedExecutor() {
    }

    public static void schedule(long delayMs, Continuation<Void, ?> task) {
        Task.delay(delayMs).continueWith(task, ExecutorPool.defaultExecutor);
    }
}
