/*
 * Decides the outcome of a StatsDownloadListener download, running on the UI thread after the
 * archive has been extracted. If the extract directory holds face resources, it saves the item to
 * the store database, completes the delegate with the original file path and reports "200".
 * Otherwise it fails through the parent with status -4.
 */
package com.fennomex.camera.lite.store.extenddownload;

import bolts.Continuation;
import bolts.Task;

import com.apollo.downloadlibrary.DownloadInfo;
import com.fennomex.camera.lite.store.support.ResourceExtractor;
import com.fennomex.camera.lite.store.support.StoreDbSync;
import com.fennomex.camera.lite.store.support.StoreStatistics;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

final class FileCheckContinuation<TTaskResult, TContinuationResult> implements Continuation {
    final StatsDownloadListener parent;
    final String filePath;

    @Override
    public Object then(Task task) {
        handleFileCheck(task);
        return Unit.INSTANCE;
    }

    public final void handleFileCheck(Task<Unit> task) {
        // Checks the extract directory derived from the downloaded path, not the path itself.
        String path = ResourceExtractor.instance.getExtractDir(filePath).getAbsolutePath();
        ResourceExtractor extractor = ResourceExtractor.instance;
        Intrinsics.checkExpressionValueIsNotNull((Object) path, "fileTemp");
        if (extractor.hasFaceResources(path)) {
            StoreDbSync.instance.saveItemWithPath(parent.context, filePath, parent.materialBean);
            parent.delegate.onCompleted(filePath);
            // The elapsed time is measured from the parent's onStart timestamp.
            StoreStatistics.reportAssetItem(parent.context, parent.materialBean.getType(), parent.materialBean.getStickerId(),
                    System.currentTimeMillis() - parent.getStartTime(), "200", parent.fromSource);
        } else {
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.mStatus = -4;
            // Goes through the parent's onFailed, so the delegate is failed, any charged price is
            // rolled back and -4 is reported.
            parent.onFailed(downloadInfo);
        }
    }

    FileCheckContinuation(StatsDownloadListener parent, String filePath) {
        this.parent = parent;
        this.filePath = filePath;
    }
}
