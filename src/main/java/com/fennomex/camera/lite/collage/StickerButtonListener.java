/*
 * Forwards a click to CollageEditMenu.onClickStickerButton; the Butterknife debouncing base
 * suppresses clicks that follow too quickly, so a rapid double tap reaches the menu once.
 */
package com.fennomex.camera.lite.collage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StickerButtonListener extends DebouncingOnClickListener {
  final CollageEditMenu_ViewBinding binding;
  final CollageEditMenu menu;

  StickerButtonListener(CollageEditMenu_ViewBinding binding, CollageEditMenu menu) {
    this.binding = binding;
    this.menu = menu;
  }

  @Override
  public void doClick(View view) {
    menu.onClickStickerButton();
  }
}
