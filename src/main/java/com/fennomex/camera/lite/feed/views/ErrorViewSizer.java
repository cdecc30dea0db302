/*
 * One-shot layout listener that stretches a FeedErrorView to fill the parent height left below any
 * banner or tag list. It adds up the heights of a BannerListView or TagListView found in the first
 * two child slots. It does not resize when the third child is a MomentCardView or
 * MaterialCardView, and it only ever makes the error view taller.
 */
package com.fennomex.camera.lite.feed.views;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.fennomex.camera.lite.square.views.MomentCardView;

class ErrorViewSizer implements ViewTreeObserver.OnGlobalLayoutListener {
  final FeedErrorView errorView;
  final ViewGroup parent;

  ErrorViewSizer(FeedErrorView error, ViewGroup parentView) {
    errorView = error;
    parent = parentView;
  }

  @Override public void onGlobalLayout() {
    parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    int needAdjustViewHeight = 0;
    if (parent.getChildCount() > 0) {
      View child = parent.getChildAt(0);
      if (child instanceof BannerListView || child instanceof TagListView) {
        needAdjustViewHeight = needAdjustViewHeight + child.getMeasuredHeight();
      }
    }
    if (parent.getChildCount() > 1) {
      View tag = parent.getChildAt(1);
      if (tag instanceof BannerListView || tag instanceof TagListView) {
        needAdjustViewHeight = needAdjustViewHeight + tag.getMeasuredHeight();
      }
    }
    if (parent.getChildCount() > 2) {
      View child = parent.getChildAt(2);
      if (child instanceof MomentCardView || child instanceof MaterialCardView) {
        return;
      }
    }

    int oldHeight = errorView.getMeasuredHeight();
    int newHeight = parent.getMeasuredHeight() - needAdjustViewHeight;

    // Example: a 2000-pixel parent with a 600 banner and 200 tags gives 1200, so an 800-pixel
    // error view grows to 1200 and takes the parent's width.
    if (newHeight > oldHeight) {
      ViewGroup.LayoutParams params = errorView.getLayoutParams();
      params.height = newHeight;
      params.width = parent.getMeasuredWidth();
      errorView.setLayoutParams(params);
    }
  }
}
