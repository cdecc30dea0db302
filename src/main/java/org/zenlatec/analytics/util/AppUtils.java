package org.zenlatec.analytics.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.zenlatec.analytics.AlexAnalytics;
import org.zenlatec.analytics.AnalyticsConfig;
import org.zenlatec.analytics.core.AnalyticsCore;

/**
 * Facts about the install the dispatcher's timing and strategy choice depend on.
 */
public final class AppUtils {
    /** The wait before a delayed upload, a foreground upload or a heartbeat. */
    private static final long UPLOAD_INTERVAL_MS = 5000L;

    private AppUtils() {
    }

    public static long getUploadInterval() {
        return UPLOAD_INTERVAL_MS;
    }

    /** Installed (not updated) within the last day. */
    public static boolean isNewUser(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime
                    && System.currentTimeMillis() - info.firstInstallTime < 24 * 60 * 60 * 1000L;
        } catch (Exception e) {
            return false;
        }
    }

    /** The app's module sends only when told to (explicit flush). */
    public static boolean isExplicitFlushMode() {
        org.zenlatec.analytics.core.ConfigHolder holder = null;
        try {
            holder = analytics.dispatch.AnalyticsManager.getInstance().getAppInfo();
        } catch (RuntimeException ignore) {
        }
        return holder != null && holder.getFlushBehavior() == AlexAnalytics.FlushBehavior.EXPLICIT_ONLY.ordinal();
    }

    /**
     * The share of installs (APPROACH_NEXT_DAY_UPLOAD_STRATEGY_PERCENT) that upload each event at
     * once; this install's place among them is drawn once and kept.
     */
    public static boolean isDefaultStrategyAllowed() {
        int bucket = Preferences.getInt("strategy_bucket", -1);
        if (bucket < 0) {
            bucket = (int) (Math.random() * 100);
            Preferences.setInt("strategy_bucket", bucket);
        }
        return bucket < AnalyticsConfig.APPROACH_NEXT_DAY_UPLOAD_STRATEGY_PERCENT.getValue();
    }
}
