/*
 * Finishes an archive download for StoreDownloadListener once extraction has ended: it checks the
 * extracted folder and either reports a failure through the owner or records and announces the
 * success. It reads the owner's context, material, source, start time and callback, so it must be
 * built with the listener that saw the download start.
 */
package com.fennomex.camera.lite.store.download2;

import bolts.Continuation;
import bolts.Task;

import com.apollo.downloadlibrary.DownloadInfo;
import com.fennomex.camera.lite.store.StoreEvent;
import com.fennomex.camera.lite.store.support.ResourceExtractor;
import com.fennomex.camera.lite.store.support.StoreDbSync;
import com.fennomex.camera.lite.store.support.StoreStatistics;
import com.fennomex.camera.lite.store.download.DownloadCallback;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

/**
 * Made in StoreDownloadListener.onCompleted and run through Task.continueWith on the UI thread
 * executor.
 */
final class DownloadSuccessContinuation<TTaskResult, TContinuationResult> implements Continuation<Unit, Unit> {
    final StoreDownloadListener owner;
    final String path;

    DownloadSuccessContinuation(StoreDownloadListener owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public Unit then(Task task) {
        handleResult(task);
        return Unit.INSTANCE;
    }

    /**
     * Runs when extraction ends, even if it threw; missing face resources count as a failure.
     */
    public final void handleResult(Task<Unit> task) {
        // The extract directory is derived from the downloaded file path, so the check looks where
        // extraction wrote its output.
        String fileTemp = ResourceExtractor.instance.getExtractDir(path).getAbsolutePath();
        if (!ResourceExtractor.instance.hasFaceResources(fileTemp)) {

            DownloadInfo downloadInfo = new DownloadInfo();
            // A synthetic DownloadInfo with status -4 goes through owner.onFailed, which reports
            // "-4" to statistics, may roll back credit and forwards the failure to the callback.
            downloadInfo.mStatus = -4;
            owner.onFailed(downloadInfo);
        } else {
            // The material is saved with its path before the event is posted, so listeners for the
            // StoreEvent can find the saved entry.
            StoreDbSync.instance.saveBeanWithPath(this.owner.context, this.path, this.owner.storeInfo);
            StoreStatistics.reportAssetItem(owner.context, owner.storeInfo.getMaterialTypeId(), owner.storeInfo.getMaterialId(),
                    System.currentTimeMillis() - owner.getStartTime(), "200", owner.source);
            EventBus.getDefault().post(new StoreEvent(this.owner.storeInfo.getMaterialTypeId()));
            // Progress 100 is sent before onCompleted, in the same order as the non-archive path
            // in StoreDownloadListener; the callback may be null, so each call is guarded.
            DownloadCallback progressCallback = owner.callback;
            if (progressCallback != null) {
                progressCallback.onProgress(100);
            }

            DownloadCallback completedCallback = owner.callback;
            if (completedCallback != null) {
                completedCallback.onCompleted(this.path);
            }
        }
    }
}
