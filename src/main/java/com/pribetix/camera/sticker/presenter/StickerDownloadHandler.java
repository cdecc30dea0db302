/*
 * Follows one sticker download for the presenter and reports progress, failure or success to the
 * view row at position. The presenter tracks a single downloading sticker id. Success or failure
 * clears that id to an empty string only when it matches this sticker. Only in that case does
 * success mark the sticker local, record its file path and select it. All callbacks are ignored
 * once the view is inactive.
 */
package com.pribetix.camera.sticker.presenter;

import com.apollo.downloadlibrary.DownloadInfo;
import com.pribetix.camera.sticker.repository.StickerCallbacks;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handle sticker download result
 */
public final class StickerDownloadHandler implements StickerCallbacks.StickerDownloadCallback {

  final StickerPresenter presenter;
  final int position;
  final StickerInfo sticker;
  final String stickerId;

  /**
   * stickerId is passed on to onStickerSelected. sticker.getStickerId() is used for matching and
   * for view updates.
   */
  StickerDownloadHandler(StickerPresenter presenter, int position, StickerInfo sticker, String stickerId) {
    this.presenter = presenter;
    this.position = position;
    this.sticker = sticker;
    this.stickerId = stickerId;
  }

  @Override
  public void onFailed(DownloadInfo downloadInfo) {
    if (!StickerPresenter.getView(presenter).isActive()) {
      return;
    }

    // The download the presenter is waiting for is cleared from it; every sticker refreshes its
    // list row.
    if (Intrinsics.areEqual(sticker.getStickerId(), StickerPresenter.getDownloadingStickerId(presenter))) {
      StickerPresenter.setDownloadingStickerId(presenter, "");
    }
    StickerPresenter.getView(presenter).showDownloadError(
        position, sticker.getStickerId(), downloadInfo);
  }

  @Override
  public void onProgressUpdate(int progress) {
    if (!StickerPresenter.getView(presenter).isActive()) {
      return;
    }

    StickerPresenter.getView(presenter).updateProgress(
        position, sticker.getStickerId(), progress);
  }

  @Override
  public void onSuccess(String filePath) {
    if (!StickerPresenter.getView(presenter).isActive()) {
      return;
    }

    // When the presenter's id names a different sticker, this one is only shown as downloaded in
    // its row and is not selected.
    if (Intrinsics.areEqual(sticker.getStickerId(), StickerPresenter.getDownloadingStickerId(presenter))) {
      StickerPresenter.setDownloadingStickerId(presenter, "");
      // The local flag and path are set first, so onStickerSelected receives a sticker that
      // already points at its downloaded file.
      sticker.setLocal(true);
      sticker.setFilePath(filePath);
      presenter.onStickerSelected(stickerId, sticker);
    }
    StickerPresenter.getView(presenter).showDownloaded(
        position, sticker.getStickerId(), filePath);
  }
}
