/*
 * Horizontal, non-reversed linear layout manager that sends smooth scrolling through
 * LayoutManagerSmoothScroller and turns off predictive item animations.
 */
package com.fennomex.camera.lite.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLayoutManager extends LinearLayoutManager {

  public CustomLayoutManager(Context context) {
    super(context, LinearLayoutManager.HORIZONTAL, false);
  }

  @Override public void smoothScrollToPosition(RecyclerView recyclerView,
      RecyclerView.State state,
      int position) {
    // A fresh scroller is built for each call from the RecyclerView's context, and the state
    // argument plays no part.
    RecyclerView.SmoothScroller smoothScroller = new LayoutManagerSmoothScroller(this, recyclerView.getContext());
    smoothScroller.setTargetPosition(position);
    startSmoothScroll(smoothScroller);
  }

  @Override public boolean supportsPredictiveItemAnimations() {
    // With false, RecyclerView runs simple item animations after adapter changes instead of
    // predictive ones.
    return false;
  }
}
