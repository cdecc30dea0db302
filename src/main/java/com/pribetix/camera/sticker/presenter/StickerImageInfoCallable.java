/*
 * Produces two paths for the edited image: the host callback saves the flipped bitmap, and also
 * returns a share path for it. The two paths are paired in an ImagePathHolder for
 * StickerImageInfoContinuation.
 */
package com.pribetix.camera.sticker.presenter;

import android.graphics.Bitmap;

import com.pribetix.camera.sticker.StickerManager;
import com.fennomex.camera.lite.model.ImagePathHolder;

import java.util.concurrent.Callable;

final class StickerImageInfoCallable implements Callable<ImagePathHolder> {

  final StickerPresenter presenter;
  final Bitmap bitmap;

  @Override
  public final ImagePathHolder call() {
    String originPath =
        StickerManager.INSTANCE.getCallback().saveBitmap(StickerPresenter.flipBitmap(presenter, bitmap));
    // flipBitmap runs again here instead of reusing the earlier result.
    String cleanPath =
        StickerManager.INSTANCE.getCallback().getSharePath(StickerPresenter.flipBitmap(presenter, bitmap));
    return new ImagePathHolder(originPath, cleanPath);
  }

  StickerImageInfoCallable(StickerPresenter presenter, Bitmap bitmap) {
    this.presenter = presenter;
    this.bitmap = bitmap;
  }
}
