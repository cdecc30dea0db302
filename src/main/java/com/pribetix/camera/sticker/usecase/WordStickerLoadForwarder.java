/*
 * Repository callback for word-sticker pages that relays errors and loaded StickerInfo lists, with
 * the category id and more flag, to the callback held in a GetWordStickersUseCase request.
 */
package com.pribetix.camera.sticker.usecase;

import com.pribetix.camera.sticker.repository.StickerCallbacks;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WordStickerLoadForwarder implements StickerCallbacks.WordStickerLoadCallback {
    final GetWordStickersUseCase.RequestValues requestValues;

    @Override
    public void onError(ResponseCode errorCode) {
        // A null error code throws before the caller is told.
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        requestValues.getCallBack().onError(errorCode);
    }

    @Override
    public void onWordStickersLoaded(int categoryId, List<StickerInfo> stickersTopicsList, boolean more) {
        // Throws on a null list; the list passes through ResponseValues and reaches the caller as
        // the same object.
        Intrinsics.checkParameterIsNotNull(stickersTopicsList, "stickerList");
        GetWordStickersUseCase.ResponseValues response = new GetWordStickersUseCase.ResponseValues(stickersTopicsList);
        requestValues.getCallBack().onWordStickersLoaded(categoryId, response.getStickerTopics(), more);
    }

    WordStickerLoadForwarder(GetWordStickersUseCase.RequestValues requestValues) {
        this.requestValues = requestValues;
    }
}
