/*
 * Forwards a click to CollageEditMenu.onClickGridButton; the Butterknife debouncing base
 * suppresses clicks that follow too quickly, so a rapid double tap reaches the menu once.
 */
package com.fennomex.camera.lite.collage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GridButtonListener extends DebouncingOnClickListener {
  final CollageEditMenu_ViewBinding binding;
  final CollageEditMenu menu;

  GridButtonListener(CollageEditMenu_ViewBinding binding, CollageEditMenu menu) {
    this.binding = binding;
    this.menu = menu;
  }

  @Override
  public void doClick(View view) {
    menu.onClickGridButton();
  }
}
