/*
 * Repository callback that passes category results and errors through to the callback stored in a
 * GetCategoriesUseCase request. A loaded list is wrapped in ResponseValues, which null-checks it,
 * then read back out and forwarded with the more flag.
 */
package com.pribetix.camera.sticker.usecase;

import com.pribetix.camera.sticker.repository.StickerCallbacks;
import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.response.ResponseCode;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CategoryLoadForwarder implements StickerCallbacks.CategoryLoadCallback {
    final GetCategoriesUseCase.RequestValues requestValues;

    @Override
    public void onCategoriesLoaded(List<CategoryInfo> list, boolean more) {
        Intrinsics.checkParameterIsNotNull(list, "stickerCategoriesList");
        GetCategoriesUseCase.ResponseValues useCaseResponse = new GetCategoriesUseCase.ResponseValues(list);
        requestValues.getCallBack().onCategoriesLoaded(useCaseResponse.getCategories(), more);
    }

    @Override
    public void onError(ResponseCode errorCode) {
        // A null error code throws before the caller's callback is reached.
        Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
        requestValues.getCallBack().onError(errorCode);
    }

    CategoryLoadForwarder(GetCategoriesUseCase.RequestValues requestValues) {
        this.requestValues = requestValues;
    }
}
