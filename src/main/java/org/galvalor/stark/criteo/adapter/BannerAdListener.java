/*
 * Connects the AdSdk listener callbacks to the banner loader. Callbacks b and h fail the load with
 * NETWORK_NO_FILL, c finishes it once, and a and f send impression and click notices to the
 * loader's staticBannerAd.
 */
package org.galvalor.stark.criteo.adapter;

import com.criteo.AdSdk;
import org.galvalor.stark.core.ErrorCode;

class BannerAdListener implements AdSdk.OnCriteoAdListener {
  final CriteoBanner.CriteoBannerAdLoader loader;

  BannerAdListener(CriteoBanner.CriteoBannerAdLoader loader) {
    this.loader = loader;
  }

  @Override
  public void a(AdSdk.ADType adType) {
    // staticBannerAd is assigned only in onStarkAdSucceed, so it is null until a load has
    // succeeded.
    loader.staticBannerAd.notifyAdImpressed();
  }

  @Override
  public void b(AdSdk.ADType adType) {
    loader.bannerLoaded = false;
    loader.fail(ErrorCode.NETWORK_NO_FILL);
  }

  @Override
  public void c(AdSdk.ADType adType) {
    // bannerLoaded keeps succeed and bannerAd.c() to one run per load, even if c fires again;
    // onStarkAdLoad resets it to false.
    if (!loader.bannerLoaded) {
      loader.succeed(loader.bannerAd);
      loader.bannerAd.c();
      loader.bannerLoaded = true;
    }
  }

  @Override
  public void f(AdSdk.ADType adType) {
    loader.staticBannerAd.notifyAdClicked();
  }

  @Override
  public void h(AdSdk.ADType adType) {
    loader.fail(ErrorCode.NETWORK_NO_FILL);
  }

  @Override
  public void d(AdSdk.ADType adType) {

  }

  @Override
  public void e(AdSdk.ADType adType) {

  }

  @Override
  public void g(AdSdk.ADType adType) {

  }
}
