/*
 * Posted to a Handler by InstallTask, it hands a FlushTask to the install executor. If the
 * executor rejects it, because it is shut down or its bounded queue is full, the work is skipped
 * silently.
 */
package app.crash;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

class ExecutorSubmitTask implements Runnable {
    final InstallTask installer;
    final ExecutorService executor;

    ExecutorSubmitTask(InstallTask installer, ExecutorService executor) {
        this.installer = installer;
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            executor.submit(new FlushTask(this));
        } catch (RejectedExecutionException ignored) {
        }
    }

}
