/*
 * Handles the reply to the session query sent by MultiFileUploader.requestSession and updates the
 * uploader's shared volatile flags. Success marks the session done. Failure marks it done only for
 * a query sent with success false, which is the cancel path. Either way started is cleared, and
 * the callback is notified only when it was given and the uploader is not cancelled.
 */
package com.fennomex.camera.lite.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class SessionQueryCallback implements NetworkRequests.DataQueryCallback<Boolean> {
    final MultiFileUploader uploader;
    final MultiFileUploader.Callback callback;
    final boolean finishOnFailure;

    SessionQueryCallback(MultiFileUploader host, MultiFileUploader.Callback cbReceiver, boolean isSuccess) {

        uploader = host;
        callback = cbReceiver;
        finishOnFailure = isSuccess;
    }

    @Override
    public void onSuccess(@NonNull Boolean result) {
        uploader.sessionDone = true;
        uploader.started = false;

        if (!uploader.cancelled && (callback != null)) {
            callback.onAllDone();
        }
    }

    @Override
    public void onFailure(int errCode, @Nullable String errMsg) {
        uploader.started = false;

        if (!finishOnFailure) {
            uploader.sessionDone = true;
        }

        if (!uploader.cancelled && (callback != null)) {
            callback.onError(errCode, errMsg);
        }
    }
}
