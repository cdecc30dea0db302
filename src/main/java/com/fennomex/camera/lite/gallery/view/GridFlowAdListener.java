/*
 * Feeds native ads from the gallery flow ad loader into a GridFragment. A loaded ad is inserted at
 * its position in both the adapter and the fragment's data list, and a shown ad is refreshed in
 * the adapter. Once the ads are ready, the hosting activity, if it is a PlaybackControl, gets
 * setVisible(false).
 */
package com.fennomex.camera.lite.gallery.view;

import com.fennomex.camera.lite.ad.NativeGalleryFlowAdLoader;
import com.fennomex.camera.lite.callback.PlaybackControl;

import org.galvalor.stark.openapi.NativeAd2;

class GridFlowAdListener implements NativeGalleryFlowAdLoader.INativeGalleryFlowAdListener {
  final GridFragment fragment;

  GridFlowAdListener(GridFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAdLoaded(int position, NativeAd2 ad, boolean shown) {
    // The position may equal the list size, which appends. For example, a size of 10 accepts 0
    // through 10 and ignores 11. The adapter and the list get the same insert, so their indexes
    // stay aligned.
    if (this.fragment.adapter != null && this.fragment.dataList != null && position <= this
            .fragment.dataList.size()) {
      this.fragment.adapter.addAd(position, ad, shown);
      this.fragment.dataList.add(position, ad);
    }
  }

  @Override
  public void onAdShown(int position, NativeAd2 ad) {
    // Uses the same bounds rule as onAdLoaded, but only the adapter is updated, because the list
    // already holds the ad.
    if (this.fragment.adapter != null && this.fragment.dataList != null && position <= this
            .fragment.dataList.size()) {
      this.fragment.adapter.updateAd(position, ad);
    }
  }

  @Override
  public void onAdsReady() {
    // Skips the call when the fragment has no activity, the activity is finishing, or the activity
    // does not implement PlaybackControl.
    if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()
            && this.fragment.getActivity() instanceof PlaybackControl) {
      final PlaybackControl playbackControl = (PlaybackControl) this.fragment.getActivity();
      playbackControl.setVisible(false);
    }
  }
}
