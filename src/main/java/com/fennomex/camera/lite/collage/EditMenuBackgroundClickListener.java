/*
 * Forwards each click that ButterKnife's debouncing base class passes on to
 * onClickBackgroundButton of the held edit menu.
 */
package com.fennomex.camera.lite.collage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditMenuBackgroundClickListener extends DebouncingOnClickListener {

  final CollageEditMenu_ViewBinding binding;
  final CollageEditMenu menu;

  EditMenuBackgroundClickListener(CollageEditMenu_ViewBinding binding, CollageEditMenu menu) {
    this.binding = binding;
    this.menu = menu;
  }

  @Override
  public void doClick(View v) {
    // Ignores v, so every view given this instance triggers the same handler.
    menu.onClickBackgroundButton(
      );
  }
}
