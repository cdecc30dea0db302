/*
 * Starts a cloud manual check timed from elapsedRealtime and lets UpdateCheckCallback handle its
 * result, which calls syncUpdateList. NoopPromptHandler is an UpdateChecker whose onUpdateReady
 * does nothing, so running it performs only the base checks.
 */
package com.miralor.core;

import android.content.Context;
import android.os.SystemClock;

import com.miralor.UpdateChecker;
import com.miralor.data.NoxInfo;
import com.miralor.update.DownloadInfo2;
import com.miralor.update.DownloadInfoStore;
import com.miralor.update.UpdateRecord;

import org.dorravio.library.CloudUpdater;

import java.util.List;

public class ManualCheckHelper {

    /**
     * An empty list clears the stored info for the host package and records it under the source; a
     * non-empty list records only the host package and only if it is in the list, and other
     * packages are left untouched.
     */
    static void syncUpdateList(Context context, List<DownloadInfo2> items, String source) {
        UpdateRecord record = UpdateRecord.get(context);
        if (items.isEmpty()) {
            DownloadInfoStore.clearInfo(context, context.getPackageName());
            record.recordSelf(context.getPackageName(), source);
        } else {
            for (DownloadInfo2 info : items) {
                if (info.packageName.equals(context.getPackageName())) {
                    record.recordSelf(info.packageName, source);
                }
            }
        }
    }

    public static void checkManually(Context context, String source) {
        // elapsedRealtime is monotonic, so the duration measured in the callback is not affected
        // by wall-clock changes.
        long startTime = SystemClock.elapsedRealtime();
        CloudUpdater.checkManually(context,
                new UpdateCheckCallback(context, source, startTime));
    }

    public static class NoopPromptHandler extends UpdateChecker {
        public NoopPromptHandler(Context context) {
            // Uses an empty source tag.
            super(context, "");
        }

        @Override
        public void onUpdateReady(NoxInfo info) {
            // do nothing
        }
    }
}
