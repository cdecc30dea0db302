/*
 * Forwards each click that ButterKnife's debouncing base class passes on to onClickDone of the
 * held selector list view.
 */
package com.fennomex.camera.lite.collage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CollageImageDoneClickListener extends DebouncingOnClickListener {

  final CollageImageSelectorListView_ViewBinding binding;
  final CollageImageSelectorListView view;

  CollageImageDoneClickListener(CollageImageSelectorListView_ViewBinding binding, CollageImageSelectorListView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    // Ignores v, so every view given this instance triggers the same handler.
    view.onClickDone(
      );
  }
}
