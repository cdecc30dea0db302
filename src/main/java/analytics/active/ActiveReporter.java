package analytics.active;

import android.content.Context;

import app.report.ReportSender;
import org.zenlatec.analytics.AppInfo;

/**
 * The active-user report when a process of the app starts or comes back: the report sender's
 * (throttled) send.
 */
public final class ActiveReporter {
    private ActiveReporter() {
    }

    public static void report(Context context, AppInfo appInfo, String reason) {
        ReportSender.scheduleSend(context, appInfo);
    }
}
