/*
 * A debounced click listener that forwards a click to the edit menu's onClickClose, and keeps the
 * given binding alongside the menu.
 */
package com.fennomex.camera.lite.collage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditMenuCloseListener extends DebouncingOnClickListener {
  final CollageEditMenu_ViewBinding binding;
  final CollageEditMenu menu;

  EditMenuCloseListener(CollageEditMenu_ViewBinding binding, CollageEditMenu menu) {
    this.binding = binding;
    this.menu = menu;
  }

  /**
   * The clicked view is not used.
   */
  @Override public void doClick(View view) {
    menu.onClickClose();
  }
}
