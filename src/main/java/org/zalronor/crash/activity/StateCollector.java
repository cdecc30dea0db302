package org.zalronor.crash.activity;

import org.zalronor.crash.CrashReportSink;

/**
 * The state of every thread at the time of the report.
 */
public class StateCollector extends Collector {
    @Override
    public void collect(CrashReportSink sink, Thread thread, Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            sb.append('"').append(t.getName()).append("\" ").append(t.getState()).append('\n');
            for (StackTraceElement frame : e.getValue()) {
                sb.append("  at ").append(frame).append('\n');
            }
        }
        sink.getMemoryStore().putString("threads.txt", sb.toString());
    }
}
