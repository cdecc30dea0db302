/*
 * Use case that hands a sticker download to the repository. RequestValues carries the activity,
 * sticker, source label and caller callback. run passes the first three to
 * StickerRepository.downloadSticker, together with a StickerDownloadForwarder that relays failure,
 * progress and success back to the stored callback.
 */
package com.pribetix.camera.sticker.usecase;

import android.app.Activity;

import com.pribetix.camera.sticker.repository.StickerCallbacks;
import com.pribetix.camera.sticker.repository.StickerRepository;
import com.fennomex.camera.base.core.UseCase;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadStickerUseCase extends UseCase<DownloadStickerUseCase.RequestValues, UseCase.ResponseValue> {

    private final StickerRepository stickerRepository;

    public DownloadStickerUseCase(StickerRepository stickerRepository) {
        // A null repository throws here rather than at the first run.
        Intrinsics.checkParameterIsNotNull(stickerRepository, "stickerRepository");
        this.stickerRepository = stickerRepository;
    }

    @Override
    protected void run(DownloadStickerUseCase.RequestValues requestValues) {
        Intrinsics.checkParameterIsNotNull(requestValues, "requestValues");
        // The forwarder keeps the whole request so it can reach the caller's callback later.
        stickerRepository.downloadSticker(requestValues.getActivity(), requestValues.getStickerInfo(),
                requestValues.getFromSource(), (StickerCallbacks.StickerDownloadCallback)(new StickerDownloadForwarder(requestValues)));
    }


    /**
     * Immutable request whose four fields are all null-checked in the constructor;
     * StickerPresenter fills fromSource with its page path.
     */
    public static final class RequestValues implements UseCase.RequestValues {
        private final Activity activity;
        private final StickerInfo stickerInfo;
        private final String fromSource;
        /**
         * Receives the repository's results through StickerDownloadForwarder.
         */
        private final StickerCallbacks.StickerDownloadCallback callBack;

        public RequestValues(Activity activity, StickerInfo stickerInfo, String fromSource,
                             StickerCallbacks.StickerDownloadCallback callBack) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(stickerInfo, "stickerInfo");
            Intrinsics.checkParameterIsNotNull(fromSource, "fromSource");
            Intrinsics.checkParameterIsNotNull(callBack, "callBack");
            this.activity = activity;
            this.stickerInfo = stickerInfo;
            this.fromSource = fromSource;
            this.callBack = callBack;
        }

        public final Activity getActivity() {
            return activity;
        }

        public final StickerCallbacks.StickerDownloadCallback getCallBack() {
            return callBack;
        }

        public final String getFromSource() {
            return fromSource;
        }

        public final StickerInfo getStickerInfo() {
            return stickerInfo;
        }
    }
}
