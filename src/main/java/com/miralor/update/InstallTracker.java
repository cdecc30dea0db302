package com.miralor.update;

import android.content.Context;

import org.dorravio.library.CloudUpdater;

/**
 * A package was installed or upgraded: its time is kept, and once the offered version is in place
 * the offer is done.
 */
final class InstallTracker {
    private InstallTracker() {
    }

    static void onPackageInstalled(Context context, String packageName, int versionCode, boolean fromUpdate) {
        DownloadInfoStore.recordInstallTime(context, packageName);
        int offered = DownloadInfoStore.getVersionCode(context, packageName);
        if (offered > 0 && versionCode >= offered) {
            CloudUpdater.markUpgradeHandled(context, packageName);
            UpdateRecord.get(context).clearRecord(context, packageName);
            DownloadInfoStore.clearInfo(context, packageName);
        }
    }
}
