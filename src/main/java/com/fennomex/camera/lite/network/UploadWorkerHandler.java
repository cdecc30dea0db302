/*
 * Runs on one HandlerThread per upload worker and performs each upload step in response to
 * messages: 1 takes the next queued file, and 2 resends the worker's current file. Each worker
 * owns slot workerIndex in the shared workerFileIds and workerAttempts arrays.
 * UploadWorkerCallback posts the follow-up message when an upload ends, so a worker has one file
 * in flight at a time. A worker that stops because the batch is finished, the queue is empty, the
 * batch was cancelled or parameters could not be built counts down doneLatch, which the finishing
 * task waits on.
 */
package com.fennomex.camera.lite.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

class UploadWorkerHandler extends Handler {
    final MultiFileUploader uploader;
    final int workerIndex;
    final int[] workerFileIds;
    final int[] workerAttempts;

    UploadWorkerHandler(MultiFileUploader uploaderHost, Looper handlerLooper, int threadIdx, int[] fileIds, int[] attempts) {
        super(handlerLooper);
        uploader = uploaderHost;
        workerIndex = threadIdx;
        workerFileIds = fileIds;
        workerAttempts = attempts;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
            case 2:
                if (uploader.finished) {
                    uploader.doneLatch.countDown();
                    return;
                }

                int newFileIndex = 0;
                synchronized (uploader) {

                    if (1 == message.what) {
                        if (uploader.pendingIndices.size() == 0) {
                            uploader.doneLatch.countDown();
                            return;
                        }

                        // Takes from the end of the list; because startUploads sorted it in
                        // descending order, [2,1,0] yields file 0 first.
                        newFileIndex = uploader.pendingIndices.remove(uploader.pendingIndices.size() - 1);
                    }
                }

                if (2 == message.what) {
                    newFileIndex = workerFileIds[workerIndex];
                }

                // Checked after a file is chosen, so a cancel that arrives between messages stops
                // the worker before another request is sent.
                synchronized (uploader) {
                    if (uploader.cancelled) {
                        uploader.doneLatch.countDown();
                        return;
                    }
                }

                if (1 == message.what) {

                    workerAttempts[workerIndex] = 0;
                    workerFileIds[workerIndex] = newFileIndex;
                } else {

                    // A resend reuses the stored index and resets that file's progress, so
                    // bytesUploaded does not keep the failed attempt's count.
                    ++workerAttempts[workerIndex];

                    uploader.bytesUploaded[newFileIndex] = 0;
                }

                Map<String, String> submitParams = new HashMap<>();
                try {
                    SystemClock.elapsedRealtimeNanos();
                    uploader.paramBuilder.fillFileParams(newFileIndex, submitParams);
                } catch (Exception e) {
                    // Stops this worker; the file is neither resent nor added to failedIndices,
                    // and only the error code and message are recorded.
                    uploader.doneLatch.countDown();
                    synchronized (uploader) {
                        uploader.errorCode = -999;
                        uploader.errorMessage = e.getMessage();
                    }

                    return;
                }

                // The returned id is stored per worker so that cancel() can unregister this
                // upload's callback.
                uploader.requestIds[workerIndex] = NetworkRequests.upload(uploader.paramBuilder.getUploadUrl(),
                        uploader.filePaths.get(newFileIndex), submitParams, uploader.paramBuilder.getMimeType(newFileIndex),
                        new UploadWorkerCallback(this)
                );
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
