/*
 * Receives the outcome of one file upload for one worker and drives that worker's next step by
 * posting messages to its UploadWorkerHandler. Message 1 takes the next queued file and message 2
 * resends the current one. The file index is read from slot workerIndex of the array shared by all
 * workers.
 */
package com.fennomex.camera.lite.network;

class UploadWorkerCallback implements NetworkRequests.FileUploadCallback {
    final UploadWorkerHandler handler;

    UploadWorkerCallback(UploadWorkerHandler ins) {

        handler = ins;
    }

    @Override
    public void onComplete(String result) {
        if (handler.uploader.cancelled) {

            return;
        }

        int index = handler.workerFileIds[handler.workerIndex];


        handler.uploader.callback.onFileDone(index);
        handler.sendMessage(handler.obtainMessage(1));
    }

    @Override
    public void onProgress(long progress, long total) {
        int sendingIndex = handler.workerFileIds[handler.workerIndex];

        // Progress is stored by file index; a resend resets the entry to zero in the handler.
        handler.uploader.bytesUploaded[sendingIndex] = progress;


    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        if (handler.uploader.cancelled) {

            return;
        }

        // With maxRetries 2 a file is sent at most three times: failures at attempts 0 and 1
        // resend it, and the failure at attempt 2 records it as failed.
        if (handler.workerAttempts[handler.workerIndex] >= handler.uploader.maxRetries) {
            synchronized (handler.uploader) {
                handler.uploader.failedIndices.add(handler.workerFileIds[handler.workerIndex]);

                handler.uploader.errorCode = errCode;
                handler.uploader.errorMessage = errMsg;

                // In blocking mode one failed file ends the batch: this worker counts down itself,
                // and finished makes the others count down on their next message.
                if (handler.uploader.blocking) {

                    handler.uploader.finished = true;
                    handler.uploader.doneLatch.countDown();
                } else {
                    handler.sendMessage(handler.obtainMessage(1));
                }
            }

            handler.uploader.callback.onFileFailed(handler.workerFileIds[handler.workerIndex], errCode, errMsg);
        } else {

            handler.sendMessage(handler.obtainMessage(2));
        }
    }
}
