/*
 * Records the app version, decides whether crash handling is enabled, then starts deferred work.
 * It posts an ExecutorSubmitTask at once, which queues FlushTask on a one-thread executor. It also
 * posts a ShutdownTimer 30 seconds later, which queues ShutdownTask behind it. The single thread
 * runs them in that order, and ShutdownTask shuts the executor down.
 */
package app.crash;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class InstallTask implements Runnable {
    final CrashHandler crashHandler;
    final Handler handler;

    InstallTask(CrashHandler crashHandler, Handler handler) {
        this.crashHandler = crashHandler;
        this.handler = handler;
    }

    @Override
    public void run() {
        final int versionCode = crashHandler.appConfig.getVersionCode();
        // The result of saveAppVersion becomes the static enabled flag that ShutdownTask reads
        // later. When it is false an upload check is scheduled with 5 * 1000; otherwise the
        // current time is stored as the last upload time.
        CrashHandler.enabled = CrashPrefs.saveAppVersion(crashHandler.context,
                crashHandler.appConfig.getSessionId(), versionCode);
        if (!CrashHandler.enabled) {
            crashHandler.uploader.scheduleCheck(5 * 1000);
        } else {
            CrashPrefs.saveLastUploadTime(crashHandler.context, System.currentTimeMillis());
        }

        // single worker thread for the follow-up tasks
        final ExecutorService executor = new ThreadPoolExecutor(0, 1, 1, TimeUnit.MINUTES,
            new LinkedBlockingQueue<Runnable>(2), new InstallThreadFactory(this));
        // The executor has core size 0, a maximum of one thread and a two-slot queue. A task that
        // arrives while the thread is busy and two tasks already wait is rejected, which
        // ExecutorSubmitTask and ShutdownTimer both catch. An idle thread ends after one minute.
        handler.post(new ExecutorSubmitTask(this, executor));
        // clean up and shut the executor down after 30 seconds
        handler.postDelayed(new ShutdownTimer(this, executor),
                TimeUnit.SECONDS.toMillis(30));
    }
}
