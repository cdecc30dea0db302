/*
 * Forwards AdSdk listener callbacks to a CriteoStaticInterstitialAd. c marks it loaded and calls
 * succeed, b and h fail it with NETWORK_NO_FILL, and a, e and f send the displayed, dismissed and
 * clicked notices. d and g do nothing.
 */
package org.galvalor.stark.criteo.adapter;

import com.criteo.AdSdk;
import org.galvalor.stark.core.ErrorCode;

class InterstitialAdListener2 implements AdSdk.OnCriteoAdListener {
  final CriteoInterstitial.CriteoStaticInterstitialAd staticAd;

  InterstitialAdListener2(CriteoInterstitial.CriteoStaticInterstitialAd staticAd) {
    this.staticAd = staticAd;
  }

  @Override
  public void a(AdSdk.ADType adType) {
    staticAd.notifyAdDisplayed();
  }

  @Override
  public void b(AdSdk.ADType adType) {
    staticAd.fail(ErrorCode.NETWORK_NO_FILL);
  }

  @Override
  public void c(AdSdk.ADType adType) {
    // adLoaded is set before succeed, so isAdLoaded already returns true while success is handled.
    staticAd.adLoaded = true;
    staticAd.succeed(staticAd.interstitialAd);
  }

  @Override
  public void d(AdSdk.ADType adType) {

  }

  @Override
  public void e(AdSdk.ADType adType) {
    staticAd.notifyAdDismissed();
  }

  @Override
  public void f(AdSdk.ADType adType) {
    staticAd.notifyAdClicked();
  }

  @Override
  public void g(AdSdk.ADType adType) {

  }

  @Override
  public void h(AdSdk.ADType adType) {
    staticAd.fail(ErrorCode.NETWORK_NO_FILL);
  }
}
