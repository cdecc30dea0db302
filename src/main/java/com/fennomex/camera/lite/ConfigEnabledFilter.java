/*
 * Ad gate for the stark SDK. An active subscription always blocks ads; otherwise
 * StarkGlobals.isRegionExcluded decides using the B_CCS preference.
 */
package com.fennomex.camera.lite;

import android.content.Context;

import com.fennomex.camera.lite.credit.member.MemberManager;

import org.teltabex.scheduler.Scheduler;
import org.valtaza.config.StarkGlobals;
import org.galvalor.stark.openapi.AdShowChecker;
import org.galvalor.stark.openapi.AdType;

final class ConfigEnabledFilter implements AdShowChecker {
    final Context context;

    @Override // org.galvalor.stark.openapi.AdShowChecker
    public final boolean canShowAd(String placementId, String unitId, AdType adType) {
        // B_CCS defaults to an empty string. It is read even when the subscription check then
        // returns early.
        String pref = Scheduler.getPref("B_CCS", "");
        if (MemberManager.INSTANCE.isSubscriptionAvailable()) {
            return false;
        }
        // The region check's result is returned directly as the permission to show.
        return StarkGlobals.isRegionExcluded(this.context, pref);
    }

    ConfigEnabledFilter(Context context) {
        this.context = context;
    }
}
