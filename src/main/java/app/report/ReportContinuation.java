/*
 * Bridges a bolts Task continuation to ReportSender.sendReport, carrying the context and app info
 * captured when the delayed send was scheduled.
 */
package app.report;

import android.content.Context;

import bolts.Continuation;
import bolts.Task;

import org.zenlatec.analytics.AppInfo;

final class ReportContinuation implements Continuation {
    final Context context;
    final AppInfo analytics;

    ReportContinuation(Context context, AppInfo appInfo) {
        this.context = context;
        this.analytics = appInfo;
    }

    public Void sendAfterDelay(Task<Void> task) throws Exception {
        ReportSender.sendReport(this.context, this.analytics);
        return null;
    }

    @Override
    public Object then(Task task) throws Exception {
        // The finished task's result is ignored; the report is sent whenever the continuation
        // runs, and it returns null.
        return sendAfterDelay(task);
    }
}
