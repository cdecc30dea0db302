/*
 * Switches the scroll flags on the first child of an AppBarLayout. It remembers the last value, so
 * a repeated call with the same flag does no layout work.
 */
package com.fennomex.camera.lite.feed.views;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarScrollController {

  private AppBarLayout appBarLayout;
  private Boolean lastExpanded;

  public AppBarScrollController(AppBarLayout appBarLayout) {
    this.appBarLayout = appBarLayout;
  }

  public void setScrollEnabled(boolean enabled) {
    // lastExpanded starts as null, so the first call always applies flags.
    if (lastExpanded != null && enabled == lastExpanded) {
      return;
    }

    lastExpanded = enabled;
    View layout = appBarLayout.getChildAt(0);
    AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) layout.getLayoutParams();
    if (enabled) {
      layoutParams.setScrollFlags(0);
    } else {
      layoutParams.setScrollFlags(5);
    }
    layout.setLayoutParams(layoutParams);
  }
}
