package org.zalronor.crash.activity;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.os.SystemClock;

import org.zalronor.crash.CrashReportSink;

/**
 * The app's version and the crashing process.
 */
public class AppInterceptor extends Collector {
    private final Application application;
    private final long startUptime = SystemClock.uptimeMillis();

    public AppInterceptor(Application application) {
        this.application = application;
    }

    @Override
    public void collect(CrashReportSink sink, Thread thread, Throwable throwable) {
        CrashReportSink.MemoryStore store = sink.getMemoryStore();
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            store.appendString("version_name", info.versionName);
            store.appendString("version_code", String.valueOf(info.versionCode));
        } catch (Exception e) {
            store.appendString("version_name", "unknown");
        }
        store.appendString("pid", String.valueOf(Process.myPid()));
        store.appendString("process", org.base.core.device.DeviceInfo.getProcessName());
        store.appendString("alive_ms", String.valueOf(SystemClock.uptimeMillis() - startUptime));
    }
}
