/*
 * Wraps a caller's DownloadCallback for StoreDownloadHelper downloads, adding storage, statistics,
 * events and credit rollback around each stage. onStart records the start time used by later
 * timing reports; onCompleted either finishes at once or, for type 1100000, hands off to a
 * background extraction and DownloadSuccessContinuation, which calls back into onFailed or
 * completes through the same fields.
 */
package com.fennomex.camera.lite.store.download2;

import android.content.Context;

import bolts.Continuation;
import bolts.Task;

import com.apollo.downloadlibrary.DownloadInfo;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.store.StoreEvent;
import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.fennomex.camera.lite.store.support.StoreDbSync;
import com.fennomex.camera.lite.store.support.StoreStatistics;
import com.fennomex.camera.lite.store.download.DownloadCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.Callable;

/**
 * The wrapped callback may be null, so every forward checks it first.
 */
public final class StoreDownloadListener implements DownloadCallback {
    final DownloadCallback callback;
    final StoreMaterial storeInfo;
    final Context context;
    final String source;
    /**
     * Zero until onStart runs, so a completion or failure before it reports the full current time
     * as elapsed.
     */
    private long startTime;

    StoreDownloadListener(DownloadCallback callback, StoreMaterial storeInfo, Context context, String source) {
        this.callback = callback;
        this.storeInfo = storeInfo;
        this.context = context;
        this.source = source;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    @Override
    public void onProgress(int progress) {
        // Progress is clamped into 0 to 100 before forwarding, so -5 is sent as 0 and 130 as 100.
        if (progress < 0) {
            DownloadCallback lowerCallback = this.callback;
            if (lowerCallback != null) {
                lowerCallback.onProgress(0);
            }
        } else if (progress > 100) {
            DownloadCallback upperCallback = this.callback;
            if (upperCallback != null) {
                upperCallback.onProgress(100);
            }
        } else {
            DownloadCallback progressCallback = this.callback;
            if (progressCallback != null) {
                progressCallback.onProgress(progress);
            }
        }
    }

    @Override
    public void onStart() {
        DownloadCallback startCallback = this.callback;
        if (startCallback != null) {
            startCallback.onStart();
        }

        // The time is taken after the caller's onStart returns, so time spent in that callback is
        // not counted.
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onCompleted(String filePath) {
        // Type 1100000 downloads an archive that is extracted before use
        if (this.storeInfo.getMaterialTypeId() == 1100000) {
            // Extraction runs in the background and the result is checked on the UI thread, even if
            // extraction threw, before success or failure is reported.
            Task.callInBackground((Callable) (new ResourceExtractTask(filePath))).continueWith((Continuation) (new DownloadSuccessContinuation(this, filePath)), Task.UI_THREAD_EXECUTOR);
        } else {
            // The material is saved with its file path before the StoreEvent is posted, so event
            // listeners see the saved state.
            StoreDbSync.instance.saveBeanWithPath(this.context, filePath, this.storeInfo);
            StoreStatistics.reportAssetItem(this.context, this.storeInfo.getMaterialTypeId(), this.storeInfo.getMaterialId(), System.currentTimeMillis() - this.startTime, "200", this.source);
            EventBus.getDefault().post(new StoreEvent(this.storeInfo.getMaterialTypeId()));
            // Progress 100 goes out before onCompleted, so the caller sees full progress even when
            // the download did not report it.
            DownloadCallback progressCallback = this.callback;
            if (progressCallback != null) {
                progressCallback.onProgress(100);
            }

            DownloadCallback completedCallback = this.callback;
            if (completedCallback != null) {
                completedCallback.onCompleted(filePath);
            }
        }

    }

    @Override
    public void onFailed(DownloadInfo downloadInfo) {
        // The failure status is reported as text, for example "-4" from a failed extraction check.
        StoreStatistics.reportAssetItem(context, storeInfo.getMaterialTypeId(), storeInfo.getMaterialId(), System.currentTimeMillis() - this.startTime, String.valueOf(downloadInfo.mStatus), source);
        // Only a priced item with pending init coins is rolled back, matching the condition under
        // which StoreDownloadHelper consumes credit.
        if(CreditManager2.companion.hasPendingInitCoins() && storeInfo.getPrice() > 0) {
            CreditManager2.ConsumeScene consumeScene = CreditManager2.companion.mapCodeToScene(storeInfo.getMaterialTypeId());
            CreditManager2.companion.rollbackConsume(consumeScene, "store_list_page", storeInfo.getPrice());
        }
        // The caller hears of the failure only after statistics and rollback are done.
        DownloadCallback failedCallback = this.callback;
        if (failedCallback != null) {
            failedCallback.onFailed(downloadInfo);
        }
    }
}
