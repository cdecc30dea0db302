package org.zalronor.crash.activity;

import android.content.Context;

import java.io.File;

import org.zalronor.crash.CrashReportSink;

/**
 * The crash logs the app kept (files/crash/.../crash.log), newest first.
 */
public class LogCollector extends Collector {
    private final Context context;

    public LogCollector(Context context) {
        this.context = context;
    }

    @Override
    public void collect(CrashReportSink sink, Thread thread, Throwable throwable) {
        File dir = new File(context.getFilesDir(), "crash");
        File[] logs = dir.listFiles();
        if (logs == null) {
            return;
        }
        for (File log : logs) {
            File crashLog = new File(log, "crash.log");
            if (crashLog.isFile()) {
                try {
                    sink.getMemoryStore().putFile("previous_" + log.getName() + ".log", crashLog);
                } catch (java.io.FileNotFoundException ignore) {
                }
            }
        }
    }
}
