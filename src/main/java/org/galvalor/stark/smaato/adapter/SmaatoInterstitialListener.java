package org.galvalor.stark.smaato.adapter;

import com.smaato.soma.interstitial.o;

import org.galvalor.stark.core.ErrorCode;

/**
 * Routes callbacks: c() succeeds, b() fails, f() reports display, d() reports a click and e()
 * reports dismissal.
 */
class SmaatoInterstitialListener implements o {
    final SmaatoInterstitial.SmaatoStaticInterstitialAd staticAd;

    SmaatoInterstitialListener(SmaatoInterstitial.SmaatoStaticInterstitialAd staticAd) {
        this.staticAd = staticAd;
    }

    @Override
    public void c() {
        this.staticAd.succeed(this.staticAd.interstitial);
    }

    @Override
    public void b() {
        // Every failure is reported as NETWORK_NO_FILL, because no reason is available here.
        this.staticAd.fail(ErrorCode.NETWORK_NO_FILL);
    }

    @Override
    public void f() {
        this.staticAd.notifyAdDisplayed();
    }

    @Override
    public void d() {
        this.staticAd.notifyAdClicked();
    }

    @Override
    public void e() {
        this.staticAd.notifyAdDismissed();
    }
}
