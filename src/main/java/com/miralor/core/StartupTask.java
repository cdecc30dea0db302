/*
 * Startup work that UpdateManager.init schedules one second later on the background executor. When
 * the stored version differs from the current one it may log an upgrade event and run
 * checkUserUpgrade, and it then saves the current version. It next clears expired files, at most
 * once a day, and rechecks the stored info for the host package.
 */
package com.miralor.core;

import android.app.Application;
import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;

import com.miralor.update.DownloadInfo2;
import com.miralor.update.DownloadInfoStore;

import app.install.core.EventBundles;
import app.install.core.EventLogger;
import helper.util.PrefUtils;

import org.d.core.CloudApi;
import org.dorravio.library.context.AccountKeys;
import org.d.device.PackageUtils;

class StartupTask implements Continuation {
    final UpdateManager owner;
    final Application app;

    StartupTask(UpdateManager owner, Application app) {
        this.owner = owner;
        this.app = app;
    }

    public Void execute(Task task) throws Exception {
        int currentVer = AccountKeys.getCurrentVersion();
        // The stored version defaults to 0, so the first run differs from any non-zero current
        // version; once it is written below, this block runs again only after the version changes.
        if (PrefUtils.getInt(owner.appContext, "s_k_h_a_u_e_v", 0) != currentVer) {
            long upgradeTime = CloudApi.getUpdateTime();
            // The event and checkUserUpgrade run only when the cloud update value is positive and
            // below the current version; the version is saved either way.
            if (upgradeTime < currentVer && upgradeTime > 0) {
                String model = CloudApi.getDeviceModel();
                String installer = PackageUtils.getInstallerPackageName2(owner.appContext);
                Bundle extras = EventBundles.buildVersionEvent(
                        "upgrade", model, installer, upgradeTime, currentVer, owner.appContext.getPackageName());
                EventLogger.logEvent(67285109, extras, false);
                UpdateManager.checkUserUpgrade(owner.appContext, currentVer);
            }
            PrefUtils.putInt(owner.appContext, "s_k_h_a_u_e_v", currentVer);
        }

        UpdateManager.clearExpiredFiles(owner.appContext);

        DownloadInfo2 localInfo = DownloadInfoStore.loadInfo(app, app.getPackageName());
        // Stored info with flags -1 is skipped; any other value sends it through
        // checkInstalledPackage.
        if (localInfo.flags > -1) {
            UpdateManager.checkInstalledPackage(app, localInfo);
        }

        return null;
    }

    @Override
    public Object then(Task task) throws Exception {
        return execute(task);
    }
}
