/*
 * Repository download callback that relays each event (failure, progress and success) unchanged to
 * the callback stored in a DownloadStickerUseCase request.
 */
package com.pribetix.camera.sticker.usecase;

import com.apollo.downloadlibrary.DownloadInfo;
import com.pribetix.camera.sticker.repository.StickerCallbacks;

import kotlin.jvm.internal.Intrinsics;

public final class StickerDownloadForwarder implements StickerCallbacks.StickerDownloadCallback {
    final DownloadStickerUseCase.RequestValues requestValues;

    @Override
    public void onFailed(DownloadInfo downloadInfo) {
        // A null download info or file path throws before the caller's callback runs; progress, an
        // int, is passed on without checks.
        Intrinsics.checkParameterIsNotNull(downloadInfo, "downloadInfo");
        requestValues.getCallBack().onFailed(downloadInfo);
    }

    @Override
    public void onProgressUpdate(int progress) {
        requestValues.getCallBack().onProgressUpdate(progress);
    }

    @Override
    public void onSuccess(String filePath) {
        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
        requestValues.getCallBack().onSuccess(filePath);
    }

    StickerDownloadForwarder(DownloadStickerUseCase.RequestValues requestValues) {
        this.requestValues = requestValues;
    }
}
