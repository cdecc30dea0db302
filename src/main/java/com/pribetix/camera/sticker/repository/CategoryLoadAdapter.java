/*
 * StickerStoreRepository.loadCategories creates one of these for each request and hands it to
 * StickerLoader, so the loader's result and failure calls end up on the caller's
 * CategoryLoadCallback.
 */
package com.pribetix.camera.sticker.repository;

import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.sticker.callback.Callback2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Turns the untyped Callback2 into a typed CategoryLoadCallback.
 */
public final class CategoryLoadAdapter implements Callback2 {
   final StickerCallbacks.CategoryLoadCallback callback;

   @Override
   public void onResult(Object response, boolean hasMore) {
      // The cast is unchecked: a response that is not a List throws ClassCastException here, and
      // the element types are not checked until the callback reads them.
      this.onCategoriesLoaded((List)response, hasMore);
   }

   public void onCategoriesLoaded(List<CategoryInfo> response, boolean hasMore) {
      Intrinsics.checkParameterIsNotNull(response, "response");
      this.callback.onCategoriesLoaded(response, hasMore);
   }

   @Override
   public void onFailure(ResponseCode errorCode) {
      Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
      this.callback.onError(errorCode);
   }

   CategoryLoadAdapter(StickerCallbacks.CategoryLoadCallback callback) {
      this.callback = callback;
   }
}
