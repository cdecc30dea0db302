package org.galvalor.stark.display.adapter;

import io.display.sdk.ads.a_2;

class DisplayAdEventListener implements io.display.sdk.d.a_2 {
    final DisplayInterstitial.DisplaynterstitialAd ad;

    DisplayAdEventListener(DisplayInterstitial.DisplaynterstitialAd displaynterstitialAd) {
        ad = displaynterstitialAd;
    }

    @Override
    public void a(a_2 adView) {

    }

    @Override
    public void b(a_2 adView) {
        ad.notifyAdDismissed();
    }

    /**
     * notifyAdDisplayed fires once per request however often c() is called; requestDisplayAd
     * resets the flag.
     */
    @Override
    public void c(a_2 adView) {
        if (!ad.displayed2) {
            ad.notifyAdDisplayed();
            ad.displayed2 = true;
        }
    }

    @Override
    public void d(a_2 adView) {

    }

    @Override
    public void e(a_2 adView) {
        ad.notifyAdClicked();
    }
}
