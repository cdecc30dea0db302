package org.zalronor.crash.activity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.util.List;

import org.zalronor.crash.CrashReportSink;

/**
 * The system's error state of this app's processes (not responding, crashed).
 */
public class AnrCollector extends Collector {
    private final Application application;

    public AnrCollector(Application application) {
        this.application = application;
    }

    @Override
    public void collect(CrashReportSink sink, Thread thread, Throwable throwable) {
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.ProcessErrorStateInfo> errors = am == null ? null : am.getProcessesInErrorState();
        if (errors == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (ActivityManager.ProcessErrorStateInfo info : errors) {
            sb.append(info.processName).append(' ').append(info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                    ? "ANR" : "CRASHED").append(": ").append(info.shortMsg).append('\n');
        }
        if (sb.length() > 0) {
            sink.getMemoryStore().putString("anr.txt", sb.toString());
        }
    }
}
