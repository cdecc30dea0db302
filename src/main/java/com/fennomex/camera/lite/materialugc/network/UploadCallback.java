/*
 * Relays MultiFileUploader events to the caller's callback held by UploadContinuation and records
 * the outcome on the MaterialUploader. Per-file events pass straight through. onError also saves
 * the elapsed seconds, the code and the message. onAllDone starts background file cleanup,
 * notifies the caller, drops the uploader reference and sends an upload report when the run was
 * short enough.
 */
package com.fennomex.camera.lite.materialugc.network;

import android.os.SystemClock;

import bolts.Task;

import com.fennomex.camera.lite.materialugc.utils.MaterialStats;
import com.fennomex.camera.lite.network.MultiFileUploader;

import kotlin.jvm.internal.Intrinsics;

public final class UploadCallback implements MultiFileUploader.Callback {
    final UploadContinuation owner;

    @Override
    public void onFileFailed(int index, int code, String message) {
        this.owner.callback.onFileFailed(index, code, message);
    }

    @Override
    public void onError(int code, String message) {
        this.owner.callback.onError(code, message);
        MaterialUploader materialUploader = this.owner.manager;
        // Elapsed time is stored in whole seconds despite the setter's name: 125300 ms since
        // startTime is stored as 125.
        MaterialUploader.setElapsedMs(materialUploader, (int) ((SystemClock.elapsedRealtime() - this.owner.startTime) / 1000));
        MaterialUploader materialUploader2 = this.owner.manager;
        MaterialUploader.setResultCode(materialUploader2, code);
        MaterialUploader materialUploader3 = this.owner.manager;
        // A null message is stored as an empty string.
        if (message == null) {
            message = "";
        }
        MaterialUploader.setResultMessage(materialUploader3, message);
    }

    @Override
    public void onFileDone(int index) {
        this.owner.callback.onFileDone(index);
    }

    @Override
    public void onAllDone() {
        // Cleanup runs on the background executor, so it may still be running when onAllDone
        // returns.
        Task.call(new CleanupTask(this), Task.BACKGROUND_EXECUTOR);
        this.owner.callback.onAllDone();
        // Drops the manager's reference to the finished uploader.
        MaterialUploader.setUploader(this.owner.manager, null);
        MaterialUploader materialUploader = this.owner.manager;
        MaterialUploader.setElapsedMs(materialUploader, (int) ((SystemClock.elapsedRealtime() - this.owner.startTime) / 1000));
        // The upload report is only sent when the stored elapsed value (whole seconds) is below 1800000 ms.
        if (MaterialUploader.getElapsedMs(this.owner.manager) < 1800000 / 1000) {
            MaterialStats.Companion companion = MaterialStats.Companion;
            String sequenceId = MaterialUploader.getSequenceId(this.owner.manager);
            if (sequenceId != null) {
                // Reports result "0" with an empty message, the completed count, the seconds, the
                // total bytes cast to int, and the file count as a string. A null sequence id
                // throws NullPointerException.
                companion.reportMaterialUpload(sequenceId, "0", "", MaterialUploader.getCompletedCount(this.owner.manager), MaterialUploader.getElapsedMs(this.owner.manager), (int) MaterialUploader.getTotalBytes(this.owner.manager), "" + MaterialUploader.getFileCount(this.owner.manager));
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    UploadCallback(UploadContinuation receiver) {
        this.owner = receiver;
    }
}
