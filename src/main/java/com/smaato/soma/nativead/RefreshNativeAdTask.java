/*
 * Requests a fresh native ad for the same set of views: prepareViews gets one flag per view that
 * is present, e.g. title and icon set but description and main image null give (true, false, true,
 * false).
 */
package com.smaato.soma.nativead;

import com.smaato.soma.SafeTask;
import com.smaato.soma.internal.connector.tracking.RequestTracker;

class RefreshNativeAdTask extends SafeTask<Void> {
    final NativeAd nativeAd;

    RefreshNativeAdTask(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public Void process() {
        nativeAd.prepareViews(nativeAd.titleView != null, nativeAd.descriptionView != null, nativeAd.iconView != null, nativeAd.mainImageView != null);
        nativeAd.adDownloader.loadNewAd();
        RequestTracker.getInstance().update();
        return null;
    }
}
