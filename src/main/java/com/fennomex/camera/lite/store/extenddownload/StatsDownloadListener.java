/*
 * Wraps a caller's DownloadCallback for the direct download path. A finished download is not
 * passed on at once: the archive is extracted on a background thread, then FileCheckContinuation
 * checks it on the UI thread and completes or fails through this object. Failures go to the
 * delegate, roll back a charged price and report the status.
 */
package com.fennomex.camera.lite.store.extenddownload;

import android.content.Context;

import bolts.Continuation;
import bolts.Task;

import com.apollo.downloadlibrary.DownloadInfo;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.CreditManager2.ConsumeScene;
import com.fennomex.camera.lite.store.download.DownloadCallback;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.support.StoreStatistics;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class StatsDownloadListener implements DownloadCallback {
    private long startTime;

    final DownloadCallback delegate;
    final Context context;
    final StickerInfo materialBean;
    final String fromSource;

    /**
     * Read by FileCheckContinuation to time its success report.
     */
    public final long getStartTime() {
        return startTime;
    }

    @Override
    public void onProgress(int progress) {
        delegate.onProgress(progress);
    }

    @Override
    public void onStart() {
        delegate.onStart();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onCompleted(String filePath) {
        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
        // The check runs only if extraction finishes without error; onSuccess passes a faulted or
        // cancelled task through without calling the continuation.
        Task.callInBackground((Callable) new FileDeleteCallable(filePath))
                .onSuccess((Continuation) new FileCheckContinuation(this, filePath), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onFailed(DownloadInfo downloadInfo) {
        Intrinsics.checkParameterIsNotNull(downloadInfo, "downloadInfo");
        delegate.onFailed(downloadInfo);
        if (CreditManager2.companion.hasPendingInitCoins() && this.materialBean.getPrice() > 0) {
            // The scene is mapped from the raw type, the same code downloadOrConsume charged with.
            ConsumeScene consumeScene = CreditManager2.companion.mapCodeToScene(this.materialBean.getType());
            CreditManager2.companion.rollbackConsume(consumeScene, this.fromSource, this.materialBean.getPrice());
        }
        StoreStatistics.reportAssetItem(context, materialBean.getType(), materialBean.getStickerId(), System.currentTimeMillis() - startTime,
                String.valueOf(downloadInfo.mStatus), fromSource);
    }

    StatsDownloadListener(DownloadCallback delegate, Context context, StickerInfo materialBean, String fromSource) {
        this.delegate = delegate;
        this.context = context;
        this.materialBean = materialBean;
        this.fromSource = fromSource;
    }
}
