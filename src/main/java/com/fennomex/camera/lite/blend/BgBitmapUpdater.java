/*
 * Runnable that puts a new background bitmap into the BlendView preview and refreshes the one
 * overlay item drawn over it. It vignettes the view's bitmap with a radius taken from
 * scaleProgress. It then either creates an item centred on the new background and adds it, or
 * gives the preview's first item the new bitmap and alpha. The view's progress fields are read
 * when run() executes.
 */
package com.fennomex.camera.lite.blend;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.blend.a.StickerFactory;
import com.fennomex.camera.lite.blend.a.StickerItem;

class BgBitmapUpdater implements Runnable {
  final Bitmap bitmap;
  final BgItem stickerView;
  final BlendView view;

  BgBitmapUpdater(final BlendView view, Bitmap bitmap, BgItem stickerView) {
    this.view = view;
    this.bitmap = bitmap;
    this.stickerView = stickerView;
  }

  @Override
  public void run() {
    view.previewView.setBgBitmap(bitmap);
    StickerFactory stickerFactory = new StickerFactory(view.getContext());
    // The radius is (scaleProgress + 20) / 150 of the bitmap height; e.g. progress 55 on a
    // 600px-high bitmap gives 75 / 150 × 600 = 300px.
    Bitmap needAddBmp =
        VignetteUtils.applyVignette((view.bitmap), ((view.scaleProgress + 20) / 150.0f) * view.bitmap.getHeight());
    float picScale = 4.0f;
    // With no BgItem the overlay is rebuilt from scratch at scale 8 instead of 4.
    if (stickerView == null) {
      view.previewView.clearItems();
      picScale = 4.0f * 2.0f;
    }
    // Coming from a BgItem, any overlay left from an earlier background bitmap is dropped and that
    // bitmap reference is cleared.
    if (stickerView != null && view.bgBitmap != null) {
      view.previewView.clearItems();
      view.bgBitmap = null;
    }
    final StickerItem item = view.previewView.getItem();
    if (item == null) {
      StickerItem newItem =
          stickerFactory.createItem(needAddBmp, view.previewView, 1, bitmap.getWidth() / 2,
              bitmap.getHeight() / 2);
      // alphaProgress is a percentage mapped onto paint alpha 0..255; 50 gives (int) (0.5 × 255) =
      // 127.
      newItem.setAlpha((int) ((view.alphaProgress / 100f) * 255));
      newItem.setScale(picScale);
      view.previewView.addItem(newItem);
    } else {
      item.setAlpha((int) ((view.alphaProgress / 100f) * 255));
      item.setBitmap((needAddBmp));
      view.previewView.invalidate();
    }
  }
}
