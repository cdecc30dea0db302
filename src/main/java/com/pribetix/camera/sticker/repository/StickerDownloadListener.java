/*
 * Adapts the store downloader's DownloadCallback to a StickerDownloadCallback for one sticker, and
 * is created by StickerStoreRepository.downloadSticker. Completion, progress and failure are
 * forwarded to the caller, but onStart is not, so the caller hears nothing when a download begins.
 * Each event is logged with the sticker id only when StickerStoreRepository.isDebug() is true.
 */
package com.pribetix.camera.sticker.repository;

import android.util.Log;

import com.apollo.downloadlibrary.DownloadInfo;
import com.fennomex.camera.lite.store.download.DownloadCallback;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

import kotlin.jvm.internal.Intrinsics;

public final class StickerDownloadListener implements DownloadCallback {
    /**
     * Used only to put the sticker id into the debug log lines.
     */
    final StickerInfo stickerInfo;
    final StickerCallbacks.StickerDownloadCallback callback;

    @Override
    public void onCompleted(String filePath) {
        // A null path throws here, before the callback ever sees it.
        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
        if (StickerStoreRepository.isDebug()) {
            Log.d("StickerStoreRepository", "stickerId:" + this.stickerInfo.getStickerId() + " filePath:" + filePath);
        }

        this.callback.onSuccess(filePath);
    }

    @Override
    public void onProgress(int progress) {
        if (StickerStoreRepository.isDebug()) {
            Log.d("StickerStoreRepository", "stickerId:" + this.stickerInfo.getStickerId() + " progress:" + progress);
        }

        this.callback.onProgressUpdate(progress);
    }

    @Override
    public void onStart() {
        if (StickerStoreRepository.isDebug()) {
            Log.d("StickerStoreRepository", "stickerId:" + this.stickerInfo.getStickerId() + " onStart");
        }
    }

    @Override
    public void onFailed(DownloadInfo downloadInfo) {
        // A null DownloadInfo throws here in the same way.
        Intrinsics.checkParameterIsNotNull(downloadInfo, "downloadInfo");
        if (StickerStoreRepository.isDebug()) {
            Log.d("StickerStoreRepository", "stickerId:" + this.stickerInfo.getStickerId() + " failed");
        }

        this.callback.onFailed(downloadInfo);
    }

    StickerDownloadListener(StickerInfo stickerInfo, StickerCallbacks.StickerDownloadCallback callback) {
        this.stickerInfo = stickerInfo;
        this.callback = callback;
    }
}
