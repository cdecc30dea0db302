/*
 * Finishes an archive download for a large-progress-button flow after extraction ends: a failed
 * check goes to the owner's onFailed, and a passed one saves the material, completes the dialog,
 * resets the button, posts a store event and reports timing.
 */
package com.fennomex.camera.lite.store.download2;

import bolts.Continuation;
import bolts.Task;

import com.apollo.downloadlibrary.DownloadInfo;
import com.fennomex.camera.lite.store.StoreEvent;
import com.fennomex.camera.lite.store.support.ResourceExtractor;
import com.fennomex.camera.lite.store.support.StoreDbSync;
import com.fennomex.camera.lite.store.support.StoreStatistics;
import com.fennomex.camera.lite.store.view.LargeProgressButton;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

final class LargeButtonDownloadContinuation<TTaskResult, TContinuationResult>
        implements Continuation<Unit, Unit> {

    final StoreDownloadListener2 owner;
    final String path;

    LargeButtonDownloadContinuation(StoreDownloadListener2 owner, String path) {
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
        // The folder checked is the extract directory derived from the same downloaded path.
        String fileTemp = ResourceExtractor.instance.getExtractDir(path).getAbsolutePath();
        if (!ResourceExtractor.instance.hasFaceResources(fileTemp)) {
            DownloadInfo downloadInfo = new DownloadInfo();
            // The synthetic status -4 is passed to owner.onFailed, so this failure goes through
            // the owner's normal failure handling.
            downloadInfo.mStatus = -4;
            owner.onFailed(downloadInfo);
        } else {
            StoreDbSync.instance.saveBeanWithPath(owner.context, path, owner.storeBean);
            // The dialog is set to 100 here because extraction runs after the download's own
            // progress has finished.
            owner.dialog.updateProgress(100);
            LargeProgressButton largeProgressButton = owner.progressButton;

            // The button may be absent, so it is reset only when the owner holds one.
            if (largeProgressButton != null) {
                largeProgressButton.reset();
            }

            EventBus.getDefault().post(new StoreEvent(owner.storeBean.getMaterialTypeId()));
            // Elapsed time is measured from the owner's start time, so it covers both the download
            // and the extraction.
            StoreStatistics.reportAssetItem(owner.context, owner.storeBean.getMaterialTypeId(), owner.storeBean.getMaterialId(),
                    System.currentTimeMillis() - owner.getStartTime(), "200",owner.pageName);
        }
    }
}
