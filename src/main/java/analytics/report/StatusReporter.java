package analytics.report;

import android.content.Context;

import org.zenlatec.analytics.AnalyticsConfig;
import org.zenlatec.analytics.AppInfo;
import org.zenlatec.analytics.core.AnalyticsCore;
import org.zenlatec.analytics.core.ErrorReporter;

/**
 * Records a change of the device's state (screen on, network back) as an inner event of the
 * library, while inner events are uploaded.
 */
public final class StatusReporter {
    private StatusReporter() {
    }

    public static void report(Context context, AppInfo appInfo, String reason) {
        if (appInfo != null && AnalyticsCore.isEventEnabled(AnalyticsConfig.ENABLE_UPLOAD_INNER_EVENT)) {
            ErrorReporter.getInstance().recordEvent("xalex_" + reason);
        }
    }
}
