/*
 * Use case that loads one page of sticker topics for a category. run forwards the category id,
 * page and page size to StickerRepository.loadStickers with a StickerLoadForwarder, which relays
 * the topic list, more flag or error to the callback stored in the request. ResponseValues exists
 * only to hold that non-null topic list.
 */
package com.pribetix.camera.sticker.usecase;

import com.pribetix.camera.sticker.repository.StickerCallbacks;
import com.pribetix.camera.sticker.repository.StickerRepository;
import com.fennomex.camera.base.core.UseCase;
import com.fennomex.camera.lite.store.sticker.model.TopicInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GetStickersUseCase extends UseCase<GetStickersUseCase.RequestValues, UseCase.ResponseValue> {

    private final StickerRepository stickerRepository;

    public GetStickersUseCase(StickerRepository stickerRepository) {
        Intrinsics.checkParameterIsNotNull(stickerRepository, "stickerRepository");
        // A null repository fails at construction.
        this.stickerRepository = stickerRepository;
    }

    @Override
    protected void run(GetStickersUseCase.RequestValues requestValues) {
        Intrinsics.checkParameterIsNotNull(requestValues, "requestValues");
        // Values are passed as given; no range check on page or page size happens here.
        stickerRepository.loadStickers(requestValues.getCategoryId(), requestValues.getPage(),
                requestValues.getPageSize(), (StickerCallbacks.StickerLoadCallback)(new StickerLoadForwarder(requestValues)));
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private final int categoryId;
        private final int page;
        /**
         * Number of topics per page; StickerPresenter sends 7.
         */
        private final int pageSize;
        /**
         * Called back by StickerLoadForwarder with the loaded topics or an error.
         */
        private final StickerCallbacks.StickerLoadCallback callBack;

        public RequestValues(int categoryId, int page,
                              int pageSize, StickerCallbacks.StickerLoadCallback callBack) {
            // Only the callback is null-checked.
            Intrinsics.checkParameterIsNotNull(callBack, "callBack");
            this.categoryId = categoryId;
            this.page = page;
            this.pageSize = pageSize;
            this.callBack = callBack;
        }

        public final int getCategoryId() {
            return categoryId;
        }

        public final int getPage() {
            return page;
        }

        public final StickerCallbacks.StickerLoadCallback getCallBack() {
            return callBack;
        }

        public final int getPageSize() {
            return pageSize;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        private final List<TopicInfo> stickerTopics;

        public ResponseValues(List<TopicInfo> stickerTopicsList) {
            // Throws on a null list before it is stored.
            Intrinsics.checkParameterIsNotNull(stickerTopicsList, "stickerTopicsList");
            this.stickerTopics = stickerTopicsList;
        }

        public final List<TopicInfo> getStickerTopics() {
            return stickerTopics;
        }
    }
}
