package org.galvalor.stark.criteo.adapter;

import com.criteo.a_2;
import org.galvalor.stark.core.ErrorCode;

/**
 * Maps Criteo callbacks to the banner loader. a and f use staticBannerAd, which exists only after
 * success has been reported.
 */
class BannerAdListener implements a_2.OnCriteoAdListener {
  final CriteoBanner.CriteoBannerAdLoader loader;

  BannerAdListener(CriteoBanner.CriteoBannerAdLoader loader) {
    this.loader = loader;
  }

  @Override
  public void a(a_2.ADType adType) {
    loader.staticBannerAd.notifyAdImpressed();
  }

  @Override
  public void b(a_2.ADType adType) {
    loader.bannerLoaded = false;
    loader.fail(ErrorCode.NETWORK_NO_FILL);
  }

  @Override
  public void c(a_2.ADType adType) {
    // Success is reported at most once per load. b clears the flag.
    if (!loader.bannerLoaded) {
      loader.succeed(loader.bannerAd);
      loader.bannerAd.c();
      loader.bannerLoaded = true;
    }
  }

  @Override
  public void f(a_2.ADType adType) {
    loader.staticBannerAd.notifyAdClicked();
  }

  @Override
  public void h(a_2.ADType adType) {
    loader.fail(ErrorCode.NETWORK_NO_FILL);
  }

  @Override
  public void d(a_2.ADType adType) {

  }

  @Override
  public void e(a_2.ADType adType) {

  }

  @Override
  public void g(a_2.ADType adType) {

  }
}
