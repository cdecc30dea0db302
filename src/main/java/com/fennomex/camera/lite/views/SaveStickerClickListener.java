/*
 * Click listener that hands each tap to saveSticker on the text sticker view.
 * DebouncingOnClickListener filters rapid repeat taps before doClick runs, and the binding
 * reference is held alongside.
 */
package com.fennomex.camera.lite.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveStickerClickListener extends DebouncingOnClickListener {
  final TextStickerView_ViewBinding binding;
  final TextStickerView textStickerView;

  SaveStickerClickListener(TextStickerView_ViewBinding binding, TextStickerView textStickerView) {
    super();

    this.binding = binding;
    this.textStickerView = textStickerView;
  }

  @Override
  public void doClick(View view) {
    textStickerView.saveSticker();
  }
}
