/*
 * Receives the CloudUpdater result for one check and hands the outcome to the UI thread. A
 * non-null result turns each update entry into a DownloadInfo2 and schedules UpdateTask; a null
 * result logs an end event and schedules FailureTask. Both tasks call the listener first and then
 * clear the checker's checking flag.
 */
package app.update.check;

import android.content.Context;

import bolts.Task;

import app.install.core.EventBundles;
import app.install.core.EventLogger;

import com.miralor.update.DownloadInfo2;

import java.util.ArrayList;
import java.util.List;

import org.dorravio.library.CloudUpdateEntry;
import org.dorravio.library.CloudUpdater;
import org.galsatia.CloudResult;

class UpdateCallback implements CloudUpdater.ManualCheckUpdateCallback {
    final String source;
    final Context context;
    final DefaultUpdateChecker checker;
    final UpdateChecker.UpdateResultListener listener;

    UpdateCallback(DefaultUpdateChecker defaultUpdateChecker, Context context, UpdateChecker.UpdateResultListener updateResultListener, String source) {
        this.checker = defaultUpdateChecker;
        this.context = context;
        this.listener = updateResultListener;
        this.source = source;
    }

    @Override
    public void onCheckResult(CloudResult cloudResult) {
        if (cloudResult != null) {
            // The entries are read from CloudUpdater by context, not taken from the result object.
            List<CloudUpdateEntry> list = CloudUpdater.getUpdateEntries(this.context);
            List arrayList = new ArrayList();
            for (CloudUpdateEntry cloudUpdateEntry : list) {
                arrayList.add(new DownloadInfo2(cloudUpdateEntry));
            }
            Task.call(new UpdateTask(this, cloudResult, arrayList), Task.UI_THREAD_EXECUTOR);
        } else {
            // The end event carries the check source as its type, code -1, zero time and counts,
            // and false for can-update.
            EventLogger.logEvent(67297653, EventBundles.buildEndEvent(this.source, -1, 0, 0, false, 0), true);
            Task.call(new FailureTask(this), Task.UI_THREAD_EXECUTOR);
        }
    }
}
