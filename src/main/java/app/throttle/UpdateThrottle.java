/*
 * Decides whether an update dialog may appear again, using counts and timestamps stored in the nox
 * shared preferences and keyed by package name and signature. Forced dialogs are limited only by
 * their own show interval. Normal dialogs are limited by a maximum show count and a show interval,
 * with the limits read from getImageLoader(). Callers record each showing with incrementShownCount
 * and recordShownTime, and a skip with recordSkipTime, for these checks to take effect.
 */
package app.throttle;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.miralor.core.UpdateManager;
import com.miralor.data.NoxInfo;

import java.util.Arrays;

import org.bridevo.sharedpref.SharedPref;

public class UpdateThrottle {
    public static boolean shouldShowDialog(@NonNull Context context, @NonNull NoxInfo updateInfo) {
        // 强制升级弹窗与普通展示判断逻辑分离
        if (updateInfo.shouldShowForceDialog())
            return shouldShowForce(context, updateInfo);

        return shouldShowNormal(context, updateInfo);
    }

    /**
     * Synchronized on the class, so two calls here cannot read the same count and both write count
     * + 1.
     */
    public static synchronized void incrementShownCount(@NonNull Context context, @NonNull NoxInfo updateInfo) {
        int count = getShownCount(context, updateInfo);
        SharedPref.setInt(context, ThrottleKeys.prefsName, ThrottleKeys.countKey(updateInfo), count + 1);
    }

    public static void recordShownTime(@NonNull Context context, @NonNull NoxInfo updateInfo) {
        SharedPref.setLong(context, ThrottleKeys.prefsName, ThrottleKeys.shownKey(updateInfo), System.currentTimeMillis());
    }

    /**
     * An unrecorded skip reads as -1, so the difference is now + 1 and passes any interval up to
     * that size.
     */
    public static boolean isIntervalElapsed(@NonNull Context context, @NonNull NoxInfo updateInfo) {
        long skipTime = getSkipTime(context, updateInfo);
        return System.currentTimeMillis() - skipTime >= UpdateManager.getInstance().getImageLoader().getSkipInterval();
    }

    public static void recordSkipTime(@NonNull Context context, @NonNull NoxInfo updateInfo) {
        SharedPref.setLong(context, ThrottleKeys.prefsName, ThrottleKeys.skipKey(updateInfo), System.currentTimeMillis());
    }

    private static boolean shouldShowNormal(@NonNull Context context, @NonNull NoxInfo updateInfo) {
        // Never show dialog if forced update
        if (updateInfo.shouldShowForceDialog()) {
            return false;
        }

        // Limit by max show count
        int shownCount = getShownCount(context, updateInfo);
        if (shownCount >= UpdateManager.getInstance().getImageLoader().getMaxShowCount()) {
            return false;
        }

        // Limit by show interval
        long pastTime = getShownTime(context, updateInfo);
        // A missing record (default -1) or a zero stamp counts as never shown, so the dialog is
        // allowed.
        if (pastTime <= 0) {
            return true;
        }

        long currentTime = System.currentTimeMillis();
        long showInterval = UpdateManager.getInstance().getImageLoader().getShowInterval();
        // Blocks only when the last show falls inside the interval. For example, an interval of
        // 3,600,000 ms with the last show 1,000 ms ago gives false. A last show in the future,
        // after a clock change, gives a negative difference and so true.
        return !(currentTime - pastTime >= 0 && currentTime - pastTime < showInterval);
    }

    private static boolean shouldShowForce(@NonNull Context context, @NonNull NoxInfo updateInfo) {
        // Show force dialog only when updateInfo enforce it
        if (!updateInfo.shouldShowForceDialog()) {
            return false;
        }

        long pastTime = getShownTime(context, updateInfo);
        if (pastTime <= 0) {
            return true;
        }

        long currentTime = System.currentTimeMillis();
        long showInterval = UpdateManager.getInstance().getImageLoader().getForceShowInterval();
        // Same window test as the normal case, but with getForceShowInterval and the
        // force-specific shown key.
        return !(currentTime - pastTime >= 0 && currentTime - pastTime < showInterval);
    }

    private static int getShownCount(@NonNull Context context, @NonNull NoxInfo updateInfo) {
        return SharedPref.getInt(context, ThrottleKeys.prefsName, ThrottleKeys.countKey(updateInfo), 0);
    }

    private static long getShownTime(@NonNull Context context, @NonNull NoxInfo updateInfo) {
        return SharedPref.getLong(context, ThrottleKeys.prefsName, ThrottleKeys.shownKey(updateInfo), -1);
    }

    private static long getSkipTime(@NonNull Context context, @NonNull NoxInfo updateInfo) {
        return SharedPref.getLong(context, ThrottleKeys.prefsName, ThrottleKeys.skipKey(updateInfo), -1);
    }

    /**
     * Keys are the prefix, package name and signature joined by underscores; for example, package
     * a.b with signature s gives the count key T_C_N_S_a.b_s.
     */
    private static class ThrottleKeys {
        static String prefsName = "nox";

        static String countKeyPrefix = "T_C_N_S";
        static String shownKeyPrefix = "T_S_D";
        static String forceShownKeyPrefix = "T_S_F_D";
        static String skipKeyPrefix = "T_S_N";

        static String countKey(NoxInfo info) {
            return TextUtils.join("_", Arrays.asList(countKeyPrefix, info.package_name, info.signature));
        }

        static String shownKey(NoxInfo info) {
            // Forced and normal dialogs keep separate shown timestamps, so one kind does not delay
            // the other; the count key has no such split.
            if (info.shouldShowForceDialog())
                return TextUtils.join("_", Arrays.asList(forceShownKeyPrefix, info.package_name, info.signature));
            return TextUtils.join("_", Arrays.asList(shownKeyPrefix, info.package_name, info.signature));
        }

        static String skipKey(NoxInfo info) {
            return TextUtils.join("_", Arrays.asList(skipKeyPrefix, info.package_name, info.signature));
        }
    }
}
