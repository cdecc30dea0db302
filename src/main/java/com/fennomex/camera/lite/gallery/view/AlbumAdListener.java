/*
 * Relays native ad events for the album grid to the fragment's album adapter. Once ads are ready,
 * it hides the host activity's playback control. Adapter calls are skipped while the fragment has
 * no adapter, so events that arrive before the adapter exists are dropped.
 */
package com.fennomex.camera.lite.gallery.view;

import com.fennomex.camera.lite.ad.NativeGalleryFlowAdLoader;
import com.fennomex.camera.lite.callback.PlaybackControl;

import org.galvalor.stark.openapi.NativeAd2;

class AlbumAdListener implements
    NativeGalleryFlowAdLoader.INativeGalleryFlowAdListener {

  final AlbumFragment fragment;

  AlbumAdListener(
      AlbumFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAdLoaded(int index,
      NativeAd2 ad, boolean haveTransAnimation) {
    if (fragment.albumAdapter != null) {
      fragment.albumAdapter.onAdLoaded(index, ad, haveTransAnimation);
    }
  }

  @Override
  public void onAdShown(int index,
      NativeAd2 ad) {
    if (fragment.albumAdapter != null) {
      fragment.albumAdapter.onAdShown(index, ad);
    }
  }

  @Override
  public void onAdsReady() {
    // Acts only while the activity is attached and not finishing, and only if that activity
    // implements PlaybackControl.
    if (fragment.getActivity() != null
        && !fragment.getActivity().isFinishing()) {
      if (fragment.getActivity()
          instanceof PlaybackControl) {
        ((PlaybackControl) fragment
            .getActivity()).setVisible(false);
      }
    }
  }

}
