/*
 * Finishes an archive download for ViewDownloadListener on the UI thread after extraction: it
 * checks the extracted folder, sends a failure with status -4 through the owner, or saves the
 * material, fills the dialog, posts a StoreEvent and reports elapsed time.
 */
package com.fennomex.camera.lite.store.download2;

import bolts.Continuation;
import bolts.Task;

import com.apollo.downloadlibrary.DownloadInfo;
import com.fennomex.camera.lite.store.StoreEvent;
import com.fennomex.camera.lite.store.support.ResourceExtractor;
import com.fennomex.camera.lite.store.support.StoreDbSync;
import com.fennomex.camera.lite.store.support.StoreStatistics;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

final class ViewDownloadSuccessContinuation<TTaskResult, TContinuationResult> implements Continuation<Unit, Unit> {
    final ViewDownloadListener owner;
    final String path;

    ViewDownloadSuccessContinuation(ViewDownloadListener owner, String path) {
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
        // The folder to check is derived from the downloaded path, the same path the extraction
        // task used.
        String fileTemp = ResourceExtractor.instance.getExtractDir(path).getAbsolutePath();
        if (!ResourceExtractor.instance.hasFaceResources(fileTemp)) {
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.mStatus = -4;
            // owner.onFailed shows the dialog's error, reports "-4" and may roll back credit.
            owner.onFailed(downloadInfo);
        } else {
            StoreDbSync.instance.saveBeanWithPath(this.owner.context, this.path, this.owner.storeInfo);
            // The dialog reaches 100 only after extraction passes, because the download's own
            // progress ended before extraction.
            owner.dialog.updateProgress(100);

            EventBus.getDefault().post(new StoreEvent(this.owner.storeInfo.getMaterialTypeId()));
            StoreStatistics.reportAssetItem(owner.context, owner.storeInfo.getMaterialTypeId(), owner.storeInfo.getMaterialId(),
                    System.currentTimeMillis() - owner.getStartTime(), "200", owner.source);
        }
    }
}
