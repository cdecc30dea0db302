package app.util;

import java.util.concurrent.Callable;

import bolts.Task;

/**
 * Runs UI work (toasts) on the main thread.
 */
public final class TaskRunner {
    private TaskRunner() {
    }

    public static <T> Task<T> run(Callable<T> task) {
        return Task.call(task, Task.UI_THREAD_EXECUTOR);
    }
}
