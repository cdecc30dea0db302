/*
 * Last task on the install executor. It deletes stale crash files, clears all of them when crash
 * handling is enabled, and then shuts the executor down. Any cleanup error is swallowed, so the
 * shutdown is still reached.
 */
package app.crash;

class ShutdownTask implements Runnable {
    final ShutdownTimer timer;

    ShutdownTask(ShutdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        try {
            CrashDirs.deleteStaleFiles(timer.installer.crashHandler.context);
            if (CrashHandler.enabled) {
                CrashDirs.clearAllCrashFiles(timer.installer.crashHandler.context);
            }
        } catch (Throwable ignored) {
        }

        timer.executor.shutdown();
    }
}
