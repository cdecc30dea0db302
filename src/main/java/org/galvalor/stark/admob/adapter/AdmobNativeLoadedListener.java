/*
 * Receives the unified native ad from the AdMob loader and completes the single native loader. A
 * non-null ad is passed to succeed. A null ad is treated as no fill and passed to fail with
 * NETWORK_NO_FILL.
 */
package org.galvalor.stark.admob.adapter;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.galvalor.stark.core.ErrorCode;

 class AdmobNativeLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final AdmobNative.SingleAdmobNativeLoader singleNativeLoader;

    AdmobNativeLoadedListener(AdmobNative.SingleAdmobNativeLoader singleNativeLoader) {
        this.singleNativeLoader = singleNativeLoader;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        if (unifiedNativeAd != null) {
            singleNativeLoader.succeed(unifiedNativeAd);
        } else {
            singleNativeLoader.fail(ErrorCode.NETWORK_NO_FILL);
        }
    }
}
