/*
 * Drives a StoreDownloadDialog from download events: it passes progress to the dialog, records the
 * start time, and on completion saves the material, fills the dialog, posts a StoreEvent and
 * reports timing. For type 1100000 the finishing steps move to ViewDownloadSuccessContinuation
 * after background extraction, and that continuation calls back into onFailed on a failed check.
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
import com.fennomex.camera.lite.store.view.StoreDownloadDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.Callable;

public final class ViewDownloadListener implements DownloadCallback {
    final StoreDownloadDialog dialog;
    final StoreMaterial storeInfo;
    final Context context;
    final String source;
    /**
     * Set in onStart and read by the continuation through getStartTime; zero if completion comes
     * before any start.
     */
    private long startTime;

    ViewDownloadListener(StoreDownloadDialog dialog, StoreMaterial storeInfo, Context context, String source) {
        this.dialog = dialog;
        this.storeInfo = storeInfo;
        this.context = context;
        this.source = source;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    @Override
    public void onProgress(int progress) {
        // Progress goes to the dialog unclamped, unlike StoreDownloadListener.
        dialog.updateProgress(progress);
    }

    @Override
    public void onStart() {
        // There is no outer callback here, so onStart only records the start time.
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onCompleted(String filePath) {
        // Type 1100000 downloads an archive that is extracted before use
        if (this.storeInfo.getMaterialTypeId() == 1100000) {
            // Archives are extracted in the background; the result is checked on the UI thread, also
            // when extraction threw.
            Task.callInBackground((Callable) (new ProgressResourceExtractTask(filePath))).continueWith((Continuation) (new ViewDownloadSuccessContinuation(this, filePath)), Task.UI_THREAD_EXECUTOR);
        } else {
            // Saving first means the StoreEvent posted below finds the material stored.
            StoreDbSync.instance.saveBeanWithPath(this.context, filePath, this.storeInfo);

            dialog.updateProgress(100);
            EventBus.getDefault().post(new StoreEvent(this.storeInfo.getMaterialTypeId()));
            StoreStatistics.reportAssetItem(this.context, this.storeInfo.getMaterialTypeId(), this.storeInfo.getMaterialId(), System.currentTimeMillis() - this.startTime, "200", this.source);

        }
    }

    @Override
    public void onFailed(DownloadInfo downloadInfo) {
        // The dialog shows the error before statistics and rollback run.
        dialog.onDownloadError();

        StoreStatistics.reportAssetItem(context, storeInfo.getMaterialTypeId(), storeInfo.getMaterialId(), System.currentTimeMillis() - this.startTime, String.valueOf(downloadInfo.mStatus), source);
        // Rollback applies only when pending init coins exist and the item is priced, the same
        // condition under which credit was consumed.
        if(CreditManager2.companion.hasPendingInitCoins() && storeInfo.getPrice() > 0) {
            CreditManager2.ConsumeScene consumeScene = CreditManager2.companion.mapCodeToScene(storeInfo.getMaterialTypeId());
            CreditManager2.companion.rollbackConsume(consumeScene, "store_list_page", storeInfo.getPrice());
        }
    }
}
