/*
 * Delivers one upload failure to a MultiFileUploader.Callback. MultiFileUploader.reportError
 * schedules it on the UI-thread executor, and call() passes on the stored code and message when a
 * callback was given.
 */
package com.fennomex.camera.lite.network;

import java.util.concurrent.Callable;

class ErrorReportTask implements Callable<Void> {
    final MultiFileUploader uploader;
    final MultiFileUploader.Callback callback;
    final int code;
    final String message;

    ErrorReportTask(MultiFileUploader host, MultiFileUploader.Callback receiver, int errCode, String errMsg) {
        uploader = host;
        callback = receiver;
        code = errCode;
        message = errMsg;
    }

    @Override
    public Void call() {
        if (callback != null) {
            callback.onError(code, message);
        }

        return (Void) null;
    }
}
