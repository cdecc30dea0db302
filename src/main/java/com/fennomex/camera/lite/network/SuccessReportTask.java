/*
 * Runs on the UI-thread executor, scheduled by MultiFileUploader.reportDone, and calls onAllDone
 * on the stored callback, which must be non-null.
 */
package com.fennomex.camera.lite.network;

import java.util.concurrent.Callable;

class SuccessReportTask implements Callable<Void> {
    final MultiFileUploader uploader;
    final MultiFileUploader.Callback callback;

    SuccessReportTask(MultiFileUploader uploaderHost, MultiFileUploader.Callback cb) {
        uploader = uploaderHost;
        callback = cb;
    }

    @Override
    public Void call() {
        callback.onAllDone();

        return (Void) null;
    }
}
