/*
 * Runs on the install executor thread and starts the native crash handler through the shared
 * CrashHandler instance.
 */
package app.crash;

class FlushTask implements Runnable {

    final ExecutorSubmitTask submitTask;

    FlushTask(ExecutorSubmitTask submitTask) {
        this.submitTask = submitTask;
    }

    @Override
    public void run() {
        CrashHandler.instance.initNativeCrashHandler();
    }

}
