/*
 * Receives the result of the cloud manual check started by ManualCheckHelper. On code 0 it turns
 * each entry into a DownloadInfo2, refreshing stored data for each package whose signature
 * changed, then syncs the list and, if the host package has stored info, runs NoopPromptHandler's
 * check on it. An end event with the elapsed time since startTime is logged for every result,
 * failed or not.
 */
package com.miralor.core;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Pair;

import com.miralor.data.NoxInfo;
import com.miralor.data.NoxInfoStore;
import com.miralor.update.DownloadInfo2;
import com.miralor.update.DownloadInfoStore;
import com.miralor.update.UpdateRecord;

import app.install.core.EventBundles;
import app.install.core.EventLogger;

import java.util.ArrayList;
import java.util.List;

import org.dorravio.library.CloudUpdateEntry;
import org.dorravio.library.CloudUpdater;
import org.bridevo.sharedpref.SharedPref;
import org.galsatia.CloudResult;

final class UpdateCheckCallback implements CloudUpdater.ManualCheckUpdateCallback {
    final Context appContext;
    final String source;
    final long startTime;

    UpdateCheckCallback(Context ctx, String src, long time) {
        appContext = ctx;
        this.source = src;
        startTime = time;
    }

    @Override
    public void onCheckResult(CloudResult result) {
        if (result.code == 0) {
            List<CloudUpdateEntry> entries = CloudUpdater.getEntries(appContext);
            List<DownloadInfo2> items = new ArrayList<>();
            for (CloudUpdateEntry entry : entries) {
                DownloadInfo2 info = new DownloadInfo2(entry);
                items.add(info);
                String pkgName = info.packageName;
                String pref = DownloadInfoStore.prefsFileName(pkgName);
                String oldSignature = DownloadInfoStore.getSignature(appContext, pkgName);
                String signature = DownloadInfoStore.computeSignature(info);
                // Entries whose signature is unchanged keep their record and prefs; a changed one
                // has its record and prefs file cleared before the new info is saved, so the save
                // is not wiped.
                if (!signature.equals(oldSignature)) {
                    UpdateRecord.get(appContext).clearRecord(appContext, pkgName);
                    SharedPref.clear(appContext, pref);
                    DownloadInfoStore.saveInfo(appContext, info);
                }
            }
            // Mirrors UpdateManager.collectUpdateItems but syncs through syncUpdateList, which
            // records only the host package.
            ManualCheckHelper.syncUpdateList(appContext, items, source);
            Pair<NoxInfo, DownloadInfo2> pair = NoxInfoStore.loadInfoPair(
                    appContext, appContext.getPackageName());
            if (pair != null && pair.first != null) {
                ManualCheckHelper.NoopPromptHandler noopHandler =
                        new ManualCheckHelper.NoopPromptHandler(appContext);
                // Runs only the base checks, since NoopPromptHandler's onUpdateReady shows
                // nothing.
                noopHandler.checkInBackground(pair.first);
            }
        }
        Bundle extras = EventBundles.buildEndEvent(
                source, -1, SystemClock.elapsedRealtime() - startTime, 0, false, 0);
        EventLogger.logEvent(67297653, extras, true);
    }
}
