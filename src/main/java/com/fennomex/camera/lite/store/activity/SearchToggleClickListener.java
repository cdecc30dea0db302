/*
 * Opens the search box. It clears the closing flag first, so SearchAnimatorListener treats the run
 * as an opening, and then starts the shared animator from the beginning.
 */
package com.fennomex.camera.lite.store.activity;

import android.animation.ValueAnimator;
import android.view.View;

final class SearchToggleClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View it) {
    SolidStoreActivity.setSearchClosing(activity, false);
    ValueAnimator animator = SolidStoreActivity.getSearchAnimator(activity);
    if (animator != null) {
      animator.start();
    }
  }

  SearchToggleClickListener(SolidStoreActivity activity) {
    this.activity = activity;
  }

  final SolidStoreActivity activity;

}
