/*
 * Callable that delivers one StickerResultCode and an optional page to the view's showResult. The
 * values are fixed at construction, but the view is looked up only when call runs.
 */
package com.pribetix.camera.sticker.presenter;

import com.pribetix.camera.sticker.gesture.StickerResultCode;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class StickerResultCallable<V> implements Callable<Unit> {

  final StickerPresenter presenter;
  final StickerResultCode result;
  /**
   * Null for category results; topic and word-sticker handlers pass their page.
   */
  final Integer page;

  StickerResultCallable(StickerPresenter presenter, StickerResultCode result, Integer page) {
    this.presenter = presenter;
    this.result = result;
    this.page = page;
  }

  @Override
  public Unit call() {
    notifyView();
    return Unit.INSTANCE;
  }

  public final void notifyView() {
    StickerPresenter.getView(presenter).showResult(result, page);
  }
}
