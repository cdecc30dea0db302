/*
 * Writes the flipped bitmap as a PNG and returns where it went. The file is edit_sticker_img.png
 * under a folder named by the view's category id, so each save in the same category overwrites the
 * previous one.
 */
package com.pribetix.camera.sticker.presenter;

import android.graphics.Bitmap;

import com.fennomex.camera.common.util.BitmapFileSaver;

import java.util.concurrent.Callable;

final class StickerImageSaveTask implements Callable<String> {

  final StickerPresenter presenter;
  final Bitmap bitmap;

  @Override
  public final String call() {
    String targetPath =
        StickerPresenter.getView(presenter).getCategoryId() + "/edit_sticker_img.png";
    BitmapFileSaver.saveAsPng(StickerPresenter.flipBitmap(presenter, bitmap), targetPath);
    return targetPath;
  }

  StickerImageSaveTask(StickerPresenter presenter, Bitmap bitmap) {
    this.presenter = presenter;
    this.bitmap = bitmap;
  }
}
