/*
 * Forwards each click that ButterKnife's debouncing base class passes on to onClickBorderButton of
 * the held edit menu.
 */
package com.fennomex.camera.lite.collage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditMenuBorderClickListener extends DebouncingOnClickListener {

  final CollageEditMenu_ViewBinding binding;
  final CollageEditMenu menu;

  EditMenuBorderClickListener(CollageEditMenu_ViewBinding binding, CollageEditMenu menu) {
    this.binding = binding;
    this.menu = menu;
  }

  @Override
  public void doClick(View v) {
    // Ignores v, so every view given this instance triggers the same handler.
    menu.onClickBorderButton(
      );
  }
}
