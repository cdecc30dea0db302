/*
 * Tracking wrapper that DialogLauncher installs as the dismiss callback, so it runs whichever way
 * the dialog closes. It calls the caller's callback, then logs a dialog click event with action
 * cancel. The event carries status 1 if the callback returned true and 0 if not, plus the target,
 * version, package and install type. It returns the callback's result.
 */
package app.dialog;

import android.content.Context;

import com.miralor.ContextCallback;
import com.miralor.data.NoxInfo;

import app.install.core.EventBundles;
import app.install.core.EventLogger;

final class TrackDismissCallback implements ContextCallback {
    final long timestamp;
    final String source;
    final String page;
    final String target;
    final NoxInfo info;
    final ContextCallback delegate;

    TrackDismissCallback(ContextCallback delegate, long startTime, String source, String page, String target, NoxInfo info) {
        this.delegate = delegate;
        this.timestamp = startTime;


        this.source = source;
        this.page = page;
        this.target = target;

        this.info = info;
    }

    @Override
    public boolean call(Object outerContext) {
        return trackDismiss((Context) outerContext);
    }

    public boolean trackDismiss(Context context) {
        boolean dismiss = this.delegate.call(context);
        EventLogger.logEvent(67305333,EventBundles.buildClickEvent(timestamp, source, page, "dialog", "cancel", dismiss ? 1 : 0,target,info.version_code,info.package_name,info.getInstallType(context)), true);
        return dismiss;
    }
}
