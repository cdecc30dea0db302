/*
 * Bolts continuation that takes the path string from a background task and passes it to the view's
 * showError when it is not null. Null tasks and null results, including those of failed tasks, are
 * ignored.
 */
package com.pribetix.camera.sticker.presenter;

import bolts.Continuation;
import bolts.Task;

import kotlin.Unit;

final class StickerPathContinuation<TTaskResult, TContinuationResult>  implements Continuation<String, Unit> {

  final StickerPresenter presenter;

  public final void handleResult(Task<String> task) {
    String path = task != null ? task.getResult() : null;
    if (path != null) {
      StickerPresenter.getView(presenter).showError(path);
    }
  }

  StickerPathContinuation(StickerPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public Unit then(Task task) {
    handleResult(task);
    return Unit.INSTANCE;
  }
}
