package org.zalronor.crash.activity;

import org.zalronor.crash.CrashReportSink;

/**
 * The last lines of this process's logcat.
 */
public class LogcatCollector extends Collector {
    @Override
    public void collect(CrashReportSink sink, Thread thread, Throwable throwable) {
        try {
            java.lang.Process logcat = new ProcessBuilder("logcat", "-d", "-v", "threadtime", "-t", "500",
                    "--pid=" + android.os.Process.myPid()).redirectErrorStream(true).start();
            sink.getMemoryStore().putStream("logcat.txt", logcat.getInputStream());
        } catch (Exception e) {
            sink.getMemoryStore().appendString("logcat", "unavailable: " + e.getMessage());
        }
    }
}
