/*
 * UpdateChecker with the "manual" source tag. When the base check rejects the info it clears the
 * stored download info, except for plugin updates, and shows the no-update toast; when the info
 * passes, onUpdateReady opens PromoActivity for it.
 */
package com.miralor.core;

import android.annotation.SuppressLint;
import android.content.Context;

import com.miralor.UpdateChecker;
import com.miralor.data.NoxInfo;
import com.miralor.update.DownloadInfoStore;

import toast.ToastHelper;
import nox.promo.PromoActivity;

@SuppressLint("LongLogTag")
public class ManualUpdatePrompt extends UpdateChecker {

    public ManualUpdatePrompt(Context context) {
        super(context, "manual");
    }

    @Override
    protected boolean checkAndUpdate(NoxInfo info) {
        boolean update = super.checkAndUpdate(info);
        if (!update) {
            // Null info is not cleared, but the toast below still runs with it; plugin updates
            // keep their stored info.
            if (info != null && !info.isPluginUpdate()) {
                DownloadInfoStore.clearInfo(context, info.package_name);
            }
            ToastHelper.showNoUpdateToast(context, info);
        }
        return update;
    }

    @Override
    public void onUpdateReady(NoxInfo info) {
        PromoActivity.show(context, info, getSourceTag());
    }

}
