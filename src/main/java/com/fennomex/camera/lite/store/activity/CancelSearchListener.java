/*
 * Closes the search box when search is cancelled by reversing the shared search animator, but only
 * while no animation is running. The closing flag it sets tells SearchAnimatorListener to hide and
 * clear the box when the reverse ends.
 */
package com.fennomex.camera.lite.store.activity;

import android.animation.ValueAnimator;
import android.util.Log;

import com.fennomex.camera.lite.store.view.SearchBoxView;

public final class CancelSearchListener implements SearchBoxView.ICancelSearchListener {

  @Override
  public void onCancelSearch2() {
    if (activity.isDebug()) {
      Log.d(activity.getLogTag(), "onCancelSearch()");
    }

    ValueAnimator animator = SolidStoreActivity.getSearchAnimator(activity);
    if (animator != null && !animator.isRunning()) {
      // The flag must be set before reverse(), because the animator's start and end callbacks read
      // it to tell closing from opening.
      SolidStoreActivity.setSearchClosing(activity, true);
      animator = SolidStoreActivity.getSearchAnimator(activity);
      if (animator != null) {
        animator.reverse();
        return;
      }
    }

  }

  CancelSearchListener(SolidStoreActivity activity) {
    this.activity = activity;
  }

  final SolidStoreActivity activity;

}
