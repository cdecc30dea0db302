// Stand-in for the company's core SDK (org.dorralor.core): the name of the current process.
package org.dorralor.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import org.dorralor.core.context.XalContext;

import java.lang.reflect.Method;
import java.util.List;

public final class ProcessUtil {

    private static String processName;

    private ProcessUtil() {
    }

    /** The framework's name for this process; falls back to the running-process list by pid. */
    public static synchronized String getCurrentProcessName() {
        if (processName != null) {
            return processName;
        }
        try {
            Method m = Class.forName("android.app.ActivityThread").getMethod("currentProcessName");
            processName = (String) m.invoke(null);
        } catch (ReflectiveOperationException ignored) {
        }
        if (processName == null) {
            ActivityManager am = (ActivityManager) XalContext.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
            if (list != null) {
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == Process.myPid()) {
                        processName = info.processName;
                    }
                }
            }
        }
        return processName;
    }
}
