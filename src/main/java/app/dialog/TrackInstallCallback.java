/*
 * Tracking wrapper installed as the positive callback. On a click it stores the install time for
 * the package and runs the caller's install callback. It then logs a dialog click event with
 * action install and status 1 or 0 from that callback's result, and returns the result.
 */
package app.dialog;

import android.content.Context;

import com.miralor.ContextCallback;
import com.miralor.data.NoxInfo;
import com.miralor.update.DownloadInfoStore;

import app.install.core.EventBundles;
import app.install.core.EventLogger;

final class TrackInstallCallback implements ContextCallback {
    final long startTime;
    final String source;
    final String page;
    final String target;
    final ContextCallback delegate;
    final NoxInfo info;

    TrackInstallCallback(NoxInfo info, ContextCallback delegate, long startTime, String source, String page, String target) {
        this.info = info;
        this.delegate = delegate;
        this.startTime = startTime;

        this.source = source;
        this.page = page;
        this.target = target;
    }

    @Override
    public boolean call(Object outerContext) {
        return trackInstall((Context) outerContext);
    }

    public boolean trackInstall(Context context) {
        // Recorded before the delegate runs, so the time is stored even if the delegate throws.
        DownloadInfoStore.recordInstallTime(context, info.package_name);
        boolean dismiss = delegate.call(context);
        EventLogger.logEvent(67305333, EventBundles.buildClickEvent(startTime, source, page, "dialog", "install", dismiss ? 1 : 0, target, info.version_code, info.package_name, info.getInstallType(context)), true);
        return dismiss;
    }
}
