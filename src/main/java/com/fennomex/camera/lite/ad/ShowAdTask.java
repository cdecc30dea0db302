/*
 * UI-thread step of NativeAdPlacement.showAd. While sortIndex is still -1, the ad is reported
 * through onAdFailed with the clamped slot, and that slot then becomes sortIndex. Every later ad
 * is reported through onAdLoaded at the stored slot.
 */
package com.fennomex.camera.lite.ad;

import java.util.concurrent.Callable;

final class ShowAdTask<V> implements Callable {
    final NativeAdPlacement owner;
    final org.galvalor.stark.openapi.NativeAd2 ad;
    final kotlin.jvm.internal.Ref.IntRef result;

    @Override
    public final Void call() {
        int sortIndex = NativeAdPlacement.access$getSortIndex$p(owner);
        NativeAdPlacement.getCompanion();
        if (sortIndex != -1) {
            NativeAdCallback callback = NativeAdPlacement.access$getCallback$p(owner);
            if (callback != null) {
                callback.onAdLoaded(NativeAdPlacement.access$getSortIndex$p(owner), ad);
            }
        } else {
            NativeAdCallback callback = NativeAdPlacement.access$getCallback$p(owner);
            if (callback != null) {
                callback.onAdFailed(result.element, ad);
            }

            // Stored even when the callback is null, so later ads always take the onAdLoaded path.
            NativeAdPlacement.access$setSortIndex$p(owner, result.element);
        }
        return null;
    }

    ShowAdTask(NativeAdPlacement owner, org.galvalor.stark.openapi.NativeAd2 nativeAd, kotlin.jvm.internal.Ref.IntRef result) {
        this.owner = owner;
        ad = nativeAd;
        this.result = result;
    }
}
