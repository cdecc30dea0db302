/*
 * Show callback that logs a dialog show event with the dialog's creation time and the source
 * string, which DialogLauncher passes in as page; it always returns true.
 */
package app.dialog;

import android.content.Context;

import com.miralor.ContextCallback;

import app.install.core.EventBundles;
import app.install.core.EventLogger;

final class TrackShowCallback implements ContextCallback {
    final long timestamp;
    final String page;

    TrackShowCallback(long startTime, String page) {
        this.timestamp = startTime;
        this.page = page;
    }

    @Override
    public boolean call(Object context) {
        return trackShow((Context) context);
    }

    public boolean trackShow(Context context) {
        EventLogger.logEvent(67305333, EventBundles.buildShowEvent(timestamp, page, "dialog"), true);
        return true;
    }
}
