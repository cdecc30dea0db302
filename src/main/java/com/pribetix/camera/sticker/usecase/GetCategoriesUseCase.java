/*
 * Use case that asks the repository for sticker categories. run passes the request's id to
 * StickerRepository.loadCategories with a CategoryLoadForwarder, which relays the list or error to
 * the callback inside the request. ResponseValues only holds a non-null category list for that
 * relay.
 */
package com.pribetix.camera.sticker.usecase;

import com.pribetix.camera.sticker.repository.StickerCallbacks;
import com.pribetix.camera.sticker.repository.StickerRepository;
import com.fennomex.camera.base.core.UseCase;
import com.fennomex.camera.lite.store.material.CategoryInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GetCategoriesUseCase extends UseCase<GetCategoriesUseCase.RequestValues, UseCase.ResponseValue> {
    private final StickerRepository stickerRepository;

    @Override
    protected void run(GetCategoriesUseCase.RequestValues requestValues) {
        Intrinsics.checkParameterIsNotNull(requestValues, "requestValues");
        // The forwarder carries the request so its callback can be reached when the repository
        // answers.
        stickerRepository.loadCategories(requestValues.getCategoryId(),
                (StickerCallbacks.CategoryLoadCallback)(new CategoryLoadForwarder(requestValues)));
    }

    public static final class RequestValues implements UseCase.RequestValues {
        /**
         * StickerPresenter passes its page type, 4 or 5, in this field.
         */
        private final int categoryId;
        private final StickerCallbacks.CategoryLoadCallback callBack;


        public RequestValues(int categoryId, StickerCallbacks.CategoryLoadCallback callBack) {
            // Only the callback is null-checked; any int id is accepted.
            Intrinsics.checkParameterIsNotNull(callBack, "callBack");
            this.categoryId = categoryId;
            this.callBack = callBack;
        }

        public final int getCategoryId() {
            return categoryId;
        }

        public final StickerCallbacks.CategoryLoadCallback getCallBack() {
            return callBack;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        private final List<CategoryInfo> categories;

        /**
         * A null list throws, so a ResponseValues never holds null.
         */
        public ResponseValues(List<CategoryInfo> stickerCategoriesList) {
            Intrinsics.checkParameterIsNotNull(stickerCategoriesList, "stickerCategoriesList");
            this.categories = stickerCategoriesList;
        }

        public final List<CategoryInfo> getCategories() {
            return categories;
        }
    }

    public GetCategoriesUseCase(StickerRepository stickerRepository) {
        Intrinsics.checkParameterIsNotNull(stickerRepository, "stickerRepository");
        this.stickerRepository = stickerRepository;
    }

}
