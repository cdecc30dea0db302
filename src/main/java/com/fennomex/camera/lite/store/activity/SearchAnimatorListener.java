/*
 * Reacts to the shared search animator and uses the activity's search-closing flag to tell an
 * opening run from a closing one. When an opening run starts, it shows the search box and its
 * keyboard. When a closing run ends, it hides the box and clears its search. A reversed run also
 * fires the start callback, and the closing flag makes that call do nothing here.
 */
package com.fennomex.camera.lite.store.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

import com.fennomex.camera.lite.store.view.SearchBoxView;

public final class SearchAnimatorListener extends AnimatorListenerAdapter {

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    // Hiding waits for the end so that the box stays visible while the closing animation plays.
    if (SolidStoreActivity.isSearchClosing(activity)) {
      FrameLayout searchLayout = SolidStoreActivity.getSearchBox(activity);
      if (searchLayout != null) {
        searchLayout.setVisibility(View.GONE);
      }

      SearchBoxView searchBox = SolidStoreActivity.getSearchBox(activity);
      if (searchBox != null) {
        searchBox.clearSearch();
      }
    }
  }

  @Override
  public void onAnimationStart(Animator animation) {
    super.onAnimationStart(animation);
    // Showing happens at the start so that the box is visible during the opening animation.
    if (!SolidStoreActivity.isSearchClosing(activity)) {
      FrameLayout searchLayout = SolidStoreActivity.getSearchBox(activity);
      if (searchLayout != null) {
        searchLayout.setVisibility(View.VISIBLE);
      }

      SearchBoxView searchBox = SolidStoreActivity.getSearchBox(activity);
      if (searchBox != null) {
        searchBox.showKeyboard();
      }
    }
  }

  SearchAnimatorListener(SolidStoreActivity activity) {
    super();
    this.activity = activity;
  }

  final SolidStoreActivity activity;

}
