/*
 * Bolts continuation that passes the saved image paths from StickerImageInfoCallable to the view's
 * showImage, together with the presenter's current sticker path.
 */
package com.pribetix.camera.sticker.presenter;

import bolts.Continuation;
import bolts.Task;

import com.fennomex.camera.lite.model.ImagePathHolder;

import kotlin.Unit;

final class StickerImageInfoContinuation<TTaskResult, TContinuationResult>  implements Continuation<ImagePathHolder, Unit> {

  final StickerPresenter presenter;

  @Override
  public Unit then(Task task) {
    handleResult(task);
    return Unit.INSTANCE;
  }

  public final void handleResult(Task<ImagePathHolder> task) {
    ImagePathHolder imagePathHolder = task != null ? task.getResult() : null;
    // A null task, or a failed or cancelled one whose getResult is null, shows nothing and reports
    // no error to the view.
    if (imagePathHolder != null) {
      StickerPresenter.getView(presenter).showImage(imagePathHolder,
          presenter.getStickerPath());
    }
  }

  StickerImageInfoContinuation(StickerPresenter presenter) {
    this.presenter = presenter;
  }
}
