package org.zenlatec.analytics.core;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Whether this process shows something to the user now.
 */
public final class ForegroundChecker {
    private ForegroundChecker() {
    }

    public static boolean isForeground() {
        Context context = AnalyticsCore.getContext();
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
