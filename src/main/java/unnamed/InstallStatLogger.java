/*
 * Logs analytics events tagged with whether the fixed package is installed, checked at each call
 * through AppUtils with the registry's app context. The duration variant goes through
 * StatisticsLogger's path that drops quick repeats; the plain variant always sends, and its
 * eventName and from are marked non-null.
 */
package unnamed;

import com.velvatra.promotion.ImageAnalysisRegistry;

public class InstallStatLogger {

    public static void logInstallEvent(String eventName, long duration, String from) {

        String installStat = AppUtils.isAppInstalled(ImageAnalysisRegistry.appContext)
                ? "afm_is_install" : "afm_is_un_install";

        StatisticsLogger.logEventWithDuration(eventName, from,
                null, installStat, duration);
    }

    public static void logInstallEvent(String eventName, String from) {
        String installStat = AppUtils.isAppInstalled(ImageAnalysisRegistry.appContext)
                ? "afm_is_install" : "afm_is_un_install";
        StatisticsLogger.logEvent(eventName, from, null, installStat);
    }
}
