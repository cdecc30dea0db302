/*
 * Repository callback for sticker topic pages that relays errors and loaded topics, with the
 * category id and more flag, to the callback in a GetStickersUseCase request.
 */
package com.pribetix.camera.sticker.usecase;

import com.pribetix.camera.sticker.repository.StickerCallbacks;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.sticker.model.TopicInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StickerLoadForwarder implements StickerCallbacks.StickerLoadCallback {
    final GetStickersUseCase.RequestValues requestValues;

    @Override
    public void onError(ResponseCode errorCode) {
        // A null error code throws before forwarding.
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        requestValues.getCallBack().onError(errorCode);
    }

    @Override
    public void onStickersLoaded(int categoryId, List<TopicInfo> stickersTopicsList, boolean more) {
        // A null list throws here; otherwise it is wrapped in ResponseValues and read straight
        // back, so the caller gets the same list object.
        Intrinsics.checkParameterIsNotNull(stickersTopicsList, "stickerTopicList");
        GetStickersUseCase.ResponseValues response = new GetStickersUseCase.ResponseValues(stickersTopicsList);
        requestValues.getCallBack().onStickersLoaded(categoryId, response.getStickerTopics(), more);
    }

    StickerLoadForwarder(GetStickersUseCase.RequestValues requestValues) {
        this.requestValues = requestValues;
    }
}
