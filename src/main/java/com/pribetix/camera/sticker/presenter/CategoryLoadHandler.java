/*
 * Receives the result of a category-list load and forwards it to the presenter's view. Loaded
 * categories go to showCategories. Errors are mapped to a StickerResultCode and posted without a
 * page. Both paths do nothing once the view is no longer active, so callbacks that arrive late
 * change nothing on screen.
 */
package com.pribetix.camera.sticker.presenter;

import com.pribetix.camera.sticker.gesture.ErrorCodeMapper;
import com.pribetix.camera.sticker.repository.StickerCallbacks;
import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.response.ResponseCode;

import java.util.List;

public final class CategoryLoadHandler implements StickerCallbacks.CategoryLoadCallback {

  final StickerPresenter presenter;

  CategoryLoadHandler(StickerPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCategoriesLoaded(List<CategoryInfo> stickerCategoriesList, boolean hasNext) {
    if (!StickerPresenter.getView(presenter).isActive()) {
      return;
    }
    StickerPresenter.getView(presenter).showCategories(stickerCategoriesList, hasNext);
  }

  @Override
  public void onError(ResponseCode errorCode) {
    if (!StickerPresenter.getView(presenter).isActive()) {
      return;
    }
    // A null page marks this as a category error, unlike topic and word-sticker errors, which
    // carry their page number.
    StickerPresenter.postResult(
        presenter,
        ErrorCodeMapper.toResultCode(errorCode),
        null);
  }
}
