/*
 * Receives native ad callbacks for ScreenShotActivity and reacts only to loaded ad data, which it
 * hands to the activity's ad view; click and plain load events do nothing.
 */
package com.fennomex.camera.lite.activites;

import com.fennomex.camera.lite.ad.event.AdEventListener2;
import com.fennomex.camera.lite.ad.widget.BaseAdView;

import org.galvalor.stark.openapi.NativeAd2;

class ScreenShotAdListener implements AdEventListener2 {
  final ScreenShotActivity activity;

  ScreenShotAdListener(ScreenShotActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick() {
  }

  @Override
  public void onAdLoadedWithData(NativeAd2 nativeAd2) {
    BaseAdView adView = activity.mShotWhiteAdView;
    // If the view field is null, the ad data is dropped.
    if (adView != null) {
      adView.setNativeAd(nativeAd2);
    }
  }

  @Override
  public void onAdLoaded() {
  }
}
