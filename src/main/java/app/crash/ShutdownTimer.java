/*
 * Posted by InstallTask with a 30-second delay, it queues ShutdownTask on the executor. If the
 * executor refuses that task, it shuts the executor down directly and that cleanup is skipped.
 */
package app.crash;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

class ShutdownTimer implements Runnable {
    final InstallTask installer;
    final ExecutorService executor;

    ShutdownTimer(InstallTask installer, ExecutorService executor) {
        this.installer = installer;
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            // cleanup runs on the executor, which shuts itself down afterwards
            executor.submit(new ShutdownTask(this));
        } catch (RejectedExecutionException ignored) {
            executor.shutdown();
        }
    }
}
