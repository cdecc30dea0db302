/*
 * Runs after the task that prepares the files to send and turns its list of file paths into a
 * MultiFileUploader run. If that task failed, it deactivates the manager, cleans up files and
 * posts FailureNotifyTask to the UI thread. If it succeeded, it builds the uploader with
 * FileParamBuilder and UploadCallback, stores it on the manager and starts it.
 */
package com.fennomex.camera.lite.materialugc.network;

import bolts.Continuation;
import bolts.Task;

import com.fennomex.camera.lite.network.MultiFileUploader;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;

final class UploadContinuation<TTaskResult, TContinuationResult> implements Continuation {
    final MaterialUploader manager;
    final MultiFileUploader.Callback callback;
    final HashMap params;
    final MediaType[] mediaTypes;
    final long startTime;
    final int maxCount;

    @Override
    public Object then(Task task) {
        // Returns Unit.INSTANCE, so the continuation's result carries no data.
        handleResult(task);
        return Unit.INSTANCE;
    }

    public final void handleResult(Task<List<String>> task) {
        // Skips all work, including error reporting, whenever the manager reports isUploading.
        if (MaterialUploader.isUploading(this.manager)) {
            return;
        }
        Intrinsics.checkExpressionValueIsNotNull(task, "task");
        if (task.getError() != null) {
            MaterialUploader.setActive(this.manager, false);
            MaterialUploader.cleanupFiles(this.manager);
            Task.call(new FailureNotifyTask(this, task), Task.UI_THREAD_EXECUTOR);
            return;
        }
        List result = task.getResult();
        MaterialUploader materialUploader = this.manager;
        MultiFileUploader.ParamBuilder fileParamBuilder = new FileParamBuilder(this, result);
        MultiFileUploader.Callback uploader = new UploadCallback(this);
        int i = this.maxCount;
        MultiFileUploader.ParamBuilder paramBuilder = fileParamBuilder;
        MultiFileUploader.Callback callback = uploader;
        // The uploader is stored before the check below, so the manager holds it even when it is
        // not started.
        MaterialUploader.setUploader(materialUploader, new MultiFileUploader(result, paramBuilder, callback, i, 1, true));
        // Locks the manager so that the isUploading re-check and start() run as one step relative
        // to other code that synchronizes on the same manager.
        synchronized (this.manager) {
            if (!MaterialUploader.isUploading(this.manager)) {
                MultiFileUploader uploader2 = MaterialUploader.getUploader(this.manager);
                if (uploader2 != null) {
                    uploader2.start();
                }
            }
        }
    }

    UploadContinuation(MaterialUploader manager, MultiFileUploader.Callback callback, HashMap hashMap, MediaType[] mediaTypeArr, long j, int i) {
        this.manager = manager;
        this.callback = callback;
        this.params = hashMap;
        this.mediaTypes = mediaTypeArr;
        this.startTime = j;
        this.maxCount = i;
    }
}
