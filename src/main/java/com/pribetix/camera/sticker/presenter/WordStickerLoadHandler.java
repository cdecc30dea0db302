/*
 * Receives one page of word stickers and forwards it to showStickers. On error it maps the
 * response code and posts it with the requested page. This mirrors StickerLoadHandler, but for
 * lists of StickerInfo.
 */
package com.pribetix.camera.sticker.presenter;

import com.pribetix.camera.sticker.gesture.ErrorCodeMapper;
import com.pribetix.camera.sticker.repository.StickerCallbacks;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

import java.util.List;

public final class WordStickerLoadHandler implements StickerCallbacks.WordStickerLoadCallback {

  final StickerPresenter presenter;
  /**
   * Requested page, kept for error reporting, because an error callback carries no page.
   */
  final int page;

  WordStickerLoadHandler(StickerPresenter presenter, int page) {
    this.presenter = presenter;
    this.page = page;
  }

  @Override
  public void onWordStickersLoaded(
      int page, List<StickerInfo> stickerList, boolean hasNext) {
    // Checked on every callback, so a load that finishes after the view stops being active updates
    // nothing.
    if (!StickerPresenter.getView(presenter).isActive()) {
      return;
    }
    StickerPresenter.getView(presenter).showStickers(page, stickerList, hasNext);
  }

  @Override
  public void onError(ResponseCode errorCode) {
    if (!StickerPresenter.getView(presenter).isActive()) {
      return;
    }
    StickerPresenter.postResult(
        presenter,
        ErrorCodeMapper.toResultCode(errorCode),
        page
    );
  }
}
