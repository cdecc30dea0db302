/*
 * Receives one page of sticker topics and forwards it to the view's showTopics. On error it maps
 * the response code and posts the result with the page that was requested. Callbacks that arrive
 * after the view becomes inactive are dropped.
 */
package com.pribetix.camera.sticker.presenter;

import com.pribetix.camera.sticker.gesture.ErrorCodeMapper;
import com.pribetix.camera.sticker.repository.StickerCallbacks;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.sticker.model.TopicInfo;

import java.util.List;

public final class StickerLoadHandler implements StickerCallbacks.StickerLoadCallback {

  final StickerPresenter presenter;
  /**
   * Requested page, kept so errors can report it. The success path uses the page the callback
   * supplies instead.
   */
  final int page;

  StickerLoadHandler(StickerPresenter presenter, int page) {
    this.presenter = presenter;
    this.page = page;
  }

  @Override
  public void onStickersLoaded(
      int page, List<TopicInfo> stickerTopicList, boolean hasNext) {
    if (!StickerPresenter.getView(presenter).isActive()) {
      return;
    }
    StickerPresenter.getView(presenter).showTopics(page, stickerTopicList, hasNext);
  }

  @Override
  public void onError(ResponseCode errorCode) {
    if (!StickerPresenter.getView(presenter).isActive()) {
      return;
    }

    // The int page is boxed to Integer here, so topic errors never carry a null page.
    StickerPresenter.postResult(
        presenter,
        ErrorCodeMapper.toResultCode(errorCode),
        page
    );
  }
}
