/*
 * Turns a tap on a bound view into an InMobi click report with landing-page launch, then notifies
 * the framework through the wrapper ad.
 */
package org.galvalor.stark.inmobi.adapter;

import android.view.View;

class InMobiNativeClickListener implements View.OnClickListener {
    final InMobiNative.InMobiStaticNativeAd nativeAd;

    InMobiNativeClickListener(final InMobiNative.InMobiStaticNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onClick(View view) {
        nativeAd.nativeAd.reportAdClickAndOpenLandingPage();
        nativeAd.notifyAdClicked();
    }
}
