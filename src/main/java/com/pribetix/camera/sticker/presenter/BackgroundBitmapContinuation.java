/*
 * Bolts continuation that hands the result of a finished bitmap task to the presenter's view as
 * its preview. It returns Unit because only the side effect matters.
 */
package com.pribetix.camera.sticker.presenter;

import android.graphics.Bitmap;

import bolts.Continuation;
import bolts.Task;

import kotlin.Unit;

final class BackgroundBitmapContinuation<TTaskResult, TContinuationResult>
    implements Continuation<Bitmap, Unit> {

  final StickerPresenter presenter;

  @Override
  public Unit then(Task task) {
    handleResult(task);
    return Unit.INSTANCE;
  }

  public final void handleResult(Task<Bitmap> task) {
    // A null task, or a Bolts task that failed or was cancelled, gives a null result, and that
    // null is passed to showPreview unchanged.
    StickerPresenter.getView(presenter).showPreview(task != null ? task.getResult() : null);
  }

  BackgroundBitmapContinuation(StickerPresenter presenter) {
    this.presenter = presenter;
  }
}
