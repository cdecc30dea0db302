package org.galvalor.stark.criteo.adapter;

import com.criteo.a_2;
import org.galvalor.stark.core.ErrorCode;

/**
 * Maps Criteo callbacks to the interstitial: a to displayed, e to dismissed, f to clicked, b and h
 * to no fill.
 */
class InterstitialAdListener2 implements a_2.OnCriteoAdListener {
  final CriteoInterstitial.CriteoStaticInterstitialAd staticAd;

  InterstitialAdListener2(CriteoInterstitial.CriteoStaticInterstitialAd staticAd) {
    this.staticAd = staticAd;
  }

  @Override
  public void a(a_2.ADType adType) {
    staticAd.notifyAdDisplayed();
  }

  @Override
  public void b(a_2.ADType adType) {
    staticAd.fail(ErrorCode.NETWORK_NO_FILL);
  }

  @Override
  public void c(a_2.ADType adType) {
    // Set before succeed so isAdLoaded is already true when success listeners run.
    staticAd.adLoaded = true;
    staticAd.succeed(staticAd.interstitialAd);
  }

  @Override
  public void d(a_2.ADType adType) {

  }

  @Override
  public void e(a_2.ADType adType) {
    staticAd.notifyAdDismissed();
  }

  @Override
  public void f(a_2.ADType adType) {
    staticAd.notifyAdClicked();
  }

  @Override
  public void g(a_2.ADType adType) {

  }

  @Override
  public void h(a_2.ADType adType) {
    staticAd.fail(ErrorCode.NETWORK_NO_FILL);
  }
}
