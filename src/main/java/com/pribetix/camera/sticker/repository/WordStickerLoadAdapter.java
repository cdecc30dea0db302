/*
 * Bridges the untyped store Callback2 to a WordStickerLoadCallback for one loadWordStickers
 * request, tagging each result page with the category id given at creation.
 */
package com.pribetix.camera.sticker.repository;

import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.sticker.callback.Callback2;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WordStickerLoadAdapter implements Callback2 {
   final StickerCallbacks.WordStickerLoadCallback callback;
   /**
    * Keeps the requested category so that results carry it, since onResult does not receive one.
    */
   final int categoryId;

   @Override
   public void onResult(Object response, boolean hasMore) {
      // The cast to List is unchecked: a response that is not a list throws ClassCastException,
      // and the StickerInfo elements are not checked here.
      this.onWordStickersLoaded((List)response, hasMore);
   }

   public void onWordStickersLoaded(List<StickerInfo> response, boolean hasMore) {
      // A null list throws before it reaches the callback, while an empty list is forwarded as it
      // is.
      Intrinsics.checkParameterIsNotNull(response, "response");
      this.callback.onWordStickersLoaded(this.categoryId, response, hasMore);
   }

   @Override
   public void onFailure(ResponseCode errorCode) {
      Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
      this.callback.onError(errorCode);
   }

   WordStickerLoadAdapter(StickerCallbacks.WordStickerLoadCallback callback, int categoryId) {
      this.callback = callback;
      this.categoryId = categoryId;
   }
}
