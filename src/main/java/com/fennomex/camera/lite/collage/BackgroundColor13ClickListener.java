/*
 * Forwards each click that ButterKnife's debouncing base class passes on to
 * onClickSelectBackgroundColor13 of the held list.
 */
package com.fennomex.camera.lite.collage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackgroundColor13ClickListener extends DebouncingOnClickListener {

  final ClassicBackgroundChangeList_ViewBinding binding;
  final ClassicBackgroundChangeList list;

  BackgroundColor13ClickListener(ClassicBackgroundChangeList_ViewBinding binding, ClassicBackgroundChangeList list) {
    this.binding = binding;
    this.list = list;
  }

  @Override
  public void doClick(View v) {
    // Ignores v, so every view given this instance triggers the same handler.
    list.onClickSelectBackgroundColor13(
      );
  }
}
