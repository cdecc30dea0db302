/*
 * Builds one analytics Bundle per ad lifecycle event and hands it to AnalyticsProxy.logEvent.
 * Every public method returns early unless TrackingPrefs reports tracking as enabled. Each one
 * puts its event name under name_s and maps its arguments onto generic keys such as trigger_s,
 * package_s, type_s and container_s. It also writes the bundle to Logcat when debug is on. Keys
 * ending in _s carry strings and keys ending in _l carry numbers, and logWaste also needs the
 * auto-tracking preference.
 */
package org.galvalor.stark.core.util2;

import android.os.Bundle;
import android.util.Log;

import org.lib.alexcommonproxy.AnalyticsProxy;
import org.galvalor.stark.core.StarkContextHolder;
import org.galvalor.stark.core.tracking3.TrackingPrefs;

/**
 * Mark6 数据上报，每个事件均定义了一个log
 */

public class AdLogTracker {

    private static String TAG = "LogEventUtilsTracking";
    /**
     * Public switch read on each call; when true, each bundle is also written to Logcat, some at
     * error level and others at debug level.
     */
    public static boolean debug = false;

    /**
     * adSource, adCache and destination go to from_position_x_l, from_position_y_l and
     * to_position_x_l as ints, and adPid goes to container_s.
     */
    public static void logGet(String triggerPlacement, String adapter, String adPid, int adSource, int adCache, int destination) {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "mk_get");
        bundle.putString("trigger_s", triggerPlacement);
        bundle.putString("package_s", adapter);
        bundle.putInt("from_position_x_l", adSource);
        bundle.putInt("from_position_y_l", adCache);
        bundle.putInt("to_position_x_l", destination);
        bundle.putString("container_s", adPid);

        if (debug) {
            Log.e(TAG, "Mk6_AdLogGet: " + bundle.toString());
        }
        AnalyticsProxy.logEvent(bundle);
    }

    /**
     * BaseAd2.recordClick passes the demand unit id, position id, source tag and cache pool
     * strategy, which land in trigger_s, package_s, type_s and container_s.
     */
    public static void logClick(String pid, String unit, String adLayerId, String adStrategy) {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "mk_Click");
        bundle.putString("trigger_s", pid);
        bundle.putString("package_s", unit);
        bundle.putString("type_s", adLayerId);
        bundle.putString("container_s", adStrategy);

        if (debug) {
            Log.e(TAG, "Mk6_AdLogClick: " + bundle.toString());
        }
        AnalyticsProxy.logEvent(bundle);
    }

    /**
     * Uses the same key layout as logClick, under the event name mk_over.
     */
    public static void logOverdue(String pid, String unit, String adLayerId, String adStrategy) {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "mk_over");
        bundle.putString("trigger_s", pid);
        bundle.putString("package_s", unit);
        bundle.putString("type_s", adLayerId);
        bundle.putString("container_s", adStrategy);

        if (debug) {
            Log.d(TAG, "Mk6_AdLogOverdue: " + bundle.toString());
        }
        AnalyticsProxy.logEvent(bundle);
    }

    /**
     * BaseAd2 passes the cache pool unit id, position id, pool strategy and source tag, so the
     * strategy lands in container_s and the tag lands in type_s.
     */
    public static void logPidLoaded(String placementId, String packageName, String adStrategy, String adLayer) {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "mk_pid_loaded");
        bundle.putString("trigger_s", placementId);
        bundle.putString("package_s", packageName);
        bundle.putString("container_s", adStrategy);
        bundle.putString("type_s", adLayer);

        if (debug) {
            Log.d(TAG, "Mk6_AdLogLoadedPlacementId: " + bundle.toString());
        }
        AnalyticsProxy.logEvent(bundle);
    }

    /**
     * Sends only three fields; the third goes to type_s, and BaseAd2 passes its source tag there.
     */
    public static void logPidFail(String placementId, String packageName, String adStrategy) {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "mk_pid_fail");
        bundle.putString("trigger_s", placementId);
        bundle.putString("package_s", packageName);
        bundle.putString("type_s", adStrategy);

        if (debug) {
            Log.d(TAG, "Mk6_AdLogLoadFailPlacementId: " + bundle.toString());
        }
        AnalyticsProxy.logEvent(bundle);
    }

    /**
     * Uses the same key layout as logClick, filled by BaseAd2.recordImp with the same four values.
     */
    public static void logImpression(String pid, String unit, String adLayerId, String adStrategy) {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "mk_Impr");
        bundle.putString("trigger_s", pid);
        bundle.putString("package_s", unit);
        bundle.putString("type_s", adLayerId);
        bundle.putString("container_s", adStrategy);

        if (debug) {
            Log.e(TAG, "Mk6_AdLogImpression: " + bundle.toString());
        }
        AnalyticsProxy.logEvent(bundle);
    }

    /**
     * Extra gate used only by logWaste; it reads the auto-tracking preference on each call.
     */
    private static boolean isWasteEnabled() {
        return TrackingPrefs.getInstance(StarkContextHolder.context).isAutoTrackingEnabled();
    }

    /**
     * The force string is stored under from_source_s.
     */
    public static void logLoadStrategyCount(String placementId, String packageName, String force) {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "mk_str_count");
        bundle.putString("trigger_s", placementId);
        bundle.putString("package_s", packageName);
        bundle.putString("from_source_s", force);

        if (debug) {
            Log.d(TAG, "Mk6_AdLogLoadStrategyCount: " + bundle.toString());
        }
        AnalyticsProxy.logEvent(bundle);
    }

    public static void logLoadSucceed(String placementId, String packageName, long timeCost, int loadingStrategy, String fracStr, String fromThreeScreen, String packageNameSucc) {
        if (!isEnabled()) {
            return;
        }

        // loadingStrategy 2 maps to parallel and 3 maps to smart, while any other value, such as 1
        // or 0, stays serial. timeCost goes to to_position_y_l as a long.
        String loadStrategy = "serial";
        switch (loadingStrategy) {
            case 2:
                loadStrategy = "parallel";
                break;
            case 3:
                loadStrategy = "smart";
                break;
            default:
                break;
        }

        Bundle bundle = new Bundle();
        bundle.putString("name_s", "mk_load_suc");
        bundle.putString("trigger_s", placementId);
        bundle.putString("package_s", packageName);
        bundle.putString("action_s", loadStrategy);
        bundle.putLong("to_position_y_l", timeCost);
        bundle.putString("container_s", fracStr);
        bundle.putString("from_source_s", fromThreeScreen);
        bundle.putString("to_destination_s", packageNameSucc);

        if (debug) {
            Log.d(TAG, "Mk6_AdLogLoadSucceed: " + bundle.toString());
        }
        AnalyticsProxy.logEvent(bundle);
    }

    public static void logLoadFailed(String placementId, String packageName, long timeCost, int loadingStrategy, String extra) {
        if (!isEnabled()) {
            return;
        }

        // Uses the same strategy mapping as logLoadSucceed, and extra goes to container_s.
        String loadStrategy = "serial";
        switch (loadingStrategy) {
            case 2:
                loadStrategy = "parallel";
                break;
            case 3:
                loadStrategy = "smart";
                break;
            default:
                break;
        }

        Bundle bundle = new Bundle();
        bundle.putString("name_s", "mk_load_fai");
        bundle.putString("trigger_s", placementId);
        bundle.putString("package_s", packageName);
        bundle.putString("action_s", loadStrategy);
        bundle.putLong("to_position_y_l", timeCost);
        bundle.putString("container_s", extra);

        if (debug) {
            Log.d(TAG, "Mk6_AdLogLoadFailed: " + bundle.toString());
        }
        AnalyticsProxy.logEvent(bundle);
    }

    /**
     * cacheSize is stored as an int under to_position_y_l, the same key the load events use for
     * time cost.
     */
    public static void logCacheSum(String placementId, String packageName, int cacheSize) {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "mk_cache_sum");
        bundle.putString("trigger_s", placementId);
        bundle.putString("package_s", packageName);
        bundle.putInt("to_position_y_l", cacheSize);

        if (debug) {
            Log.d(TAG, "Mk6_AdLogCacheSum: " + bundle.toString());
        }
        AnalyticsProxy.logEvent(bundle);
    }

    /**
     * Sends only the placement id and package name.
     */
    public static void logIsLoading(String placementId, String packageName) {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "mk_isloading");
        bundle.putString("trigger_s", placementId);
        bundle.putString("package_s", packageName);

        if (debug) {
            Log.d(TAG, "Mk6_AdLogIsLoading: " + bundle.toString());
        }
        AnalyticsProxy.logEvent(bundle);
    }

    /**
     * isAutoLoad is sent as 1 or 0 under from_position_x_l.
     */
    public static void logReuse(String placementId, String packageName, boolean isAutoLoad) {
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "mk_reuse");
        bundle.putString("trigger_s", placementId);
        bundle.putString("package_s", packageName);
        bundle.putInt("from_position_x_l", isAutoLoad ? 1 : 0);

        if (debug) {
            Log.d(TAG, "Mk6_AdLogReuse: " + bundle.toString());
        }
        AnalyticsProxy.logEvent(bundle);
    }

    /**
     * Both gates must pass, and wasteSize goes to to_position_x_l. UnusedAdCountReportTask calls
     * this with the stored count and zeroes the count either way.
     */
    public static void logWaste(String placementId, int wasteSize) {

        if (!isEnabled()) {
            return;
        }

        if (!isWasteEnabled()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("name_s", "mk_waste");
        bundle.putString("trigger_s", placementId);
        bundle.putInt("to_position_x_l", wasteSize);

        if (debug) {
            Log.d(TAG, "Mk6_AdLogReuse: " + bundle.toString());
        }
        AnalyticsProxy.logEvent(bundle);
    }

    /**
     * Reads TrackingPrefs through the static StarkContextHolder.context on every call, so a change
     * takes effect on the next event.
     */
    private static boolean isEnabled() {
        return TrackingPrefs.getInstance(StarkContextHolder.context).isTrackingEnabled();
    }
}
