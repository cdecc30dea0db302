/*
 * Background cleanup that UpdateManager.scheduleCheck runs after its delay: it calls
 * PackageFiles.deleteApk and NotificationHelper.cancelAll for the info, then clears the loader's
 * cache if one is configured.
 */
package com.miralor.core;

import android.content.Context;

import com.miralor.ImageLoader;
import com.miralor.data.NoxInfo;

import app.install.core.PackageFiles;
import notify.NotificationHelper;
import helper.util.SafeAsyncTask;

class ReportAndClearTask extends SafeAsyncTask {
    final UpdateManager owner;
    final NoxInfo info;

    ReportAndClearTask(UpdateManager owner, Context context, NoxInfo info) {
        super(context);
        this.owner = owner;
        this.info = info;
    }

    @Override
    protected void onRun(Context ctx) {
        PackageFiles.deleteApk(ctx, info);
        NotificationHelper.cancelAll(ctx, info);
        // owner.getImageLoader() returns the NoxConfig set by init; the ImageLoader it yields may
        // be null, and then only the file and notification steps run.
        ImageLoader imageLoader = owner.getImageLoader().getImageLoader();
        if (imageLoader != null) {
            imageLoader.clear(ctx);
        }
    }
}
