/*
 * Runs as a bolts continuation that reports an activity event once: then() forwards to
 * reportActivity, which reads a stored boolean, sends a categorised event bundle through
 * ErrorReporter when it is false, and then stores true so later runs skip it.
 */
package analytics.dispatch;

import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;

import org.zenlatec.analytics.util.Preferences;
import org.zenlatec.analytics.core.ErrorReporter;

class ActivityReportTask implements Continuation<Void, Void> {

    final AnalyticsManager manager;

    ActivityReportTask(AnalyticsManager manager) {
        this.manager = manager;
    }

    public Void reportActivity(Task<Void> task) {
        // The default is true, so nothing is sent unless false was stored; the incoming task's
        // result is ignored.
        boolean reported = Preferences.getBoolean("",true);
        if (!reported) {
            Bundle bundle = new Bundle();
            String category = "normal";
            bundle.putString("type_s", "activity");
            bundle.putString("category_s", category);
            ErrorReporter.getInstance().reportEvent(84034933, bundle);
            Preferences.putBoolean("", true);
        }
        return null;
    }

    @Override
    public Void then(Task task) throws Exception {
        return reportActivity(task);
    }
}
