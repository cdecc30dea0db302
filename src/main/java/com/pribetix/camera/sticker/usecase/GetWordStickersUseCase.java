/*
 * Use case that loads one page of word stickers, as StickerInfo items rather than topics, for a
 * category. run hands category id, page and page size to StickerRepository.loadWordStickers along
 * with a WordStickerLoadForwarder, which relays the sticker list, more flag or error to the
 * callback held in the request. Its ResponseValues wraps that non-null list.
 */
package com.pribetix.camera.sticker.usecase;

import com.pribetix.camera.sticker.repository.StickerCallbacks;
import com.pribetix.camera.sticker.repository.StickerRepository;
import com.fennomex.camera.base.core.UseCase;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GetWordStickersUseCase extends UseCase<GetWordStickersUseCase.RequestValues, UseCase.ResponseValue> {

    private final StickerRepository stickerRepository;

    @Override
    protected void run(GetWordStickersUseCase.RequestValues requestValues) {
        Intrinsics.checkParameterIsNotNull(requestValues, "requestValues");
        // No range checks here; the repository receives page and page size exactly as requested.
        stickerRepository.loadWordStickers(requestValues.getCategoryId(), requestValues.getPage(),
                requestValues.getPageSize(), (StickerCallbacks.WordStickerLoadCallback)(new WordStickerLoadForwarder(requestValues)));
    }

    public GetWordStickersUseCase(StickerRepository stickerRepository) {
        // A null repository throws at construction.
        Intrinsics.checkParameterIsNotNull(stickerRepository, "stickerRepository");
        this.stickerRepository = stickerRepository;
    }

    public static final class RequestValues implements UseCase.RequestValues {
        private final int categoryId;
        private final int page;
        /**
         * StickerPresenter sends 80 for status pages.
         */
        private final int pageSize;
        /**
         * Receives the forwarded results from WordStickerLoadForwarder.
         */
        private final StickerCallbacks.WordStickerLoadCallback callBack;


        public RequestValues(int categoryId, int page, int pageSize,
                             StickerCallbacks.WordStickerLoadCallback callBack) {
            // Only the callback must be non-null.
            Intrinsics.checkParameterIsNotNull(callBack, "callBack");
            this.categoryId = categoryId;
            this.page = page;
            this.pageSize = pageSize;
            this.callBack = callBack;
        }

        public final StickerCallbacks.WordStickerLoadCallback getCallBack() {
            return callBack;
        }

        public final int getCategoryId() {
            return categoryId;
        }

        public final int getPage() {
            return page;
        }

        public final int getPageSize() {
            return pageSize;
        }
    }


    public static final class ResponseValues  implements UseCase.ResponseValue {
        /**
         * Holds the StickerInfo list the repository delivered; the constructor throws on null.
         */
        private final List<StickerInfo> stickerTopics;

        public ResponseValues(List<StickerInfo> stickerTopicsList) {
            Intrinsics.checkParameterIsNotNull(stickerTopicsList, "stickerTopicsList");
            this.stickerTopics = stickerTopicsList;
        }

        public final List<StickerInfo> getStickerTopics() {
            return stickerTopics;
        }
    }
}
