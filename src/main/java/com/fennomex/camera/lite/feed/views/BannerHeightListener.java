/*
 * One-shot layout listener that sets a banner image's height from its measured width once layout
 * has run.
 */
package com.fennomex.camera.lite.feed.views;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.fennomex.camera.common.util.CommonUtils;

class BannerHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final BannerItemView bannerView;

  BannerHeightListener(BannerItemView hostP) {
    bannerView = hostP;
  }

  @Override public void onGlobalLayout() {
    // It is removed before resizing so it runs only once per registration, even though the new
    // layout params start another layout pass.
    bannerView.bannerImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    int width = bannerView.bannerImage.getMeasuredWidth();
    // Example: a 955-pixel width gives 500 plus the converted 1f.
    int height = (int) (width / 1.91f) + CommonUtils.dpToPx(bannerView.getContext(), 1.0f);
    ViewGroup.LayoutParams params = bannerView.bannerImage.getLayoutParams();
    params.height = height;
    bannerView.bannerImage.setLayoutParams(params);
  }
}
