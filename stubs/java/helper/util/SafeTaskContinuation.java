// Stand-in for the company's helper library (helper.*) used by the update library: delayed task runner.
package helper.util;

import bolts.Continuation;
import bolts.Task;

/**
 * Runs a task after a delay unless the delay was cancelled.
 */
public final class SafeTaskContinuation implements Continuation<Void, Void> {
    private final Runnable task;

    public SafeTaskContinuation(Runnable task) {
        this.task = task;
    }

    @Override
    public Void then(Task<Void> delay) {
        if (!delay.isCancelled()) {
            task.run();
        }
        return null;
    }
}
