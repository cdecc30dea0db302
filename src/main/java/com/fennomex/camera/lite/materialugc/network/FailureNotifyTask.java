/*
 * Reports a failed file-preparation task to the upload callback with code -998 and a message that
 * appends the task error's message. UploadContinuation schedules it on the UI thread only when the
 * task has an error.
 */
package com.fennomex.camera.lite.materialugc.network;

import bolts.Task;

import com.fennomex.camera.lite.network.MultiFileUploader;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

final class FailureNotifyTask<V> implements Callable<Void> {
    final UploadContinuation owner;
    final Task task;

    @Override
    public final Void call() {
        MultiFileUploader.Callback callback = this.owner.callback;
        Task task = this.task;
        Intrinsics.checkExpressionValueIsNotNull(task, "task");
        callback.onError(-998, "Exception prepare send files: " + task.getError().getMessage());
        return null;
    }

    FailureNotifyTask(UploadContinuation receiver, Task task) {
        this.owner = receiver;
        this.task = task;
    }
}
