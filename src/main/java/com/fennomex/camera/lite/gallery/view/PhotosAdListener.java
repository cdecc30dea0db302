/*
 * Relays native ad events for the photo grid to the fragment's photos adapter. Once ads are ready,
 * it hides the host activity's playback control. Adapter calls are skipped while the fragment has
 * no adapter, so events that arrive before the adapter exists are dropped.
 */
package com.fennomex.camera.lite.gallery.view;

import com.fennomex.camera.lite.ad.NativeGalleryFlowAdLoader;
import com.fennomex.camera.lite.callback.PlaybackControl;

import org.galvalor.stark.openapi.NativeAd2;

class PhotosAdListener implements
    NativeGalleryFlowAdLoader.INativeGalleryFlowAdListener {

  final PhotosFragment fragment;

  PhotosAdListener(
      PhotosFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAdLoaded(int index,
      NativeAd2 ad,
      boolean haveTransAnimation) {
    if (fragment.photosAdapter != null) {
      fragment.photosAdapter.onAdLoaded
          (index, ad, haveTransAnimation);
    }
  }

  @Override
  public void onAdShown(int index,
      NativeAd2 ad) {
    if (fragment.photosAdapter != null) {
      fragment.photosAdapter.onAdShown(index, ad);
    }
  }

  @Override
  public void onAdsReady() {
    // Acts only while the activity is attached and not finishing, and only if that activity
    // implements PlaybackControl.
    if (fragment.getActivity() != null
        && !fragment.getActivity()
        .isFinishing()) {
      if (fragment.getActivity()
          instanceof PlaybackControl) {
        ((PlaybackControl) fragment
            .getActivity()).setVisible(false);
      }
    }
  }

}
