/*
 * Uploads a list of files in parallel over a bounded pool of HandlerThread workers, then
 * optionally confirms the batch through a session request. start() checks each path until the
 * first bad one and queues its index. startUploads() sorts the queue, starts the workers and
 * starts a background task that waits on doneLatch; each UploadWorkerHandler pulls indices under
 * this uploader's lock until the queue drains. The waiting task then stops the threads and reports
 * one outcome: cancellation, the last recorded error, a session request through
 * NetworkRequests.query, or onAllDone. The volatile flags started, cancelled, finished and
 * sessionDone are shared with the worker, callback and session classes.
 */
package com.fennomex.camera.lite.network;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import bolts.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("LongLogTag")
public class MultiFileUploader {
    /**
     * Holds the caller's paths; the indices in the queues, the callbacks and bytesUploaded all
     * refer to positions in this list.
     */
    final List<String> filePaths = new ArrayList<>();

    final ParamBuilder paramBuilder;

    final Callback callback;

    /**
     * Set by cancel() and cleared by retry(); read by workers, their callbacks and the finishing
     * task.
     */
    volatile boolean cancelled = false;

    /**
     * Set only by SessionQueryCallback; once true, cancel() returns at once and retry() and
     * startUploads() refuse to run.
     */
    volatile boolean sessionDone = false;

    /**
     * Supplies per-file form fields, MIME types and the upload URL; getSessionKey's result is used
     * as the URL of the session query, and an empty value skips the session step entirely.
     */
    public interface ParamBuilder {
        /**
         * An exception thrown here stops the worker that asked, and its message becomes the
         * uploader's errorMessage with code -999.
         */
        void fillFileParams(int fileIdx, Map<String, String> params) throws Exception;

        MediaType getMimeType(int index);

        @NonNull
        String getUploadUrl();

        String getSessionKey();

        void fillSessionParams(boolean success, Map<String, String> params);
    }

    /**
     * onFileDone and onFileFailed report single files as they end; onAllDone or onError reports
     * the batch as a whole.
     */
    public interface Callback {

        void onFileDone(int index);

        void onFileFailed(int index, int code, String msg);

        void onAllDone();

        void onError(int code, String msg);
    }

    private final int maxThreads;
    /**
     * Clamped to 0..2 by the constructor and compared against the per-worker attempt count in
     * UploadWorkerCallback.
     */
    final int maxRetries;
    /**
     * When true, the first file that uses up its retries stops all workers instead of letting them
     * go on with the queue.
     */
    final boolean blocking;
    /**
     * Indices still to send, guarded by synchronizing on this uploader; sorted descending because
     * workers remove from the end.
     */
    final List<Integer> pendingIndices = new ArrayList<>();
    /**
     * Indices that used up their retries, filled by UploadWorkerCallback and moved back into
     * pendingIndices by retry().
     */
    final List<Integer> failedIndices = new ArrayList<>();

    /**
     * Latest byte progress per file index, written by UploadWorkerCallback and reset to zero when
     * a file is resent.
     */
    long[] bytesUploaded;

    /**
     * Id of the session query; once positive, requestSession sends nothing more for this uploader.
     */
    private long sessionRequestId;
    /**
     * Upload request id per worker slot, used by cancel() to unregister the callbacks of uploads
     * in flight.
     */
    long[] requestIds;

    volatile boolean started = false;

    private HandlerThread[] workerThreads;
    private Handler[] workerHandlers;

    /**
     * Set in blocking mode after a file fails for good, so workers count down and stop on their
     * next message; retry() clears it.
     */
    volatile boolean finished;

    /**
     * Code and message of the most recent worker failure, passed to onError when the batch ends
     * with failed files.
     */
    volatile int errorCode = 1;
    volatile String errorMessage = "";

    /**
     * Counts one per started worker; the finishing task waits for zero, and cancel() forces it to
     * zero.
     */
    CountDownLatch doneLatch = null;

    public MultiFileUploader(@NonNull List<String> paths,
                             @NonNull ParamBuilder paramsBuilder,
                             @NonNull Callback cb,
                             int threadCount, int retriesLimit, boolean serial) {
        filePaths.addAll(paths);
        paramBuilder = paramsBuilder;
        callback = cb;
        // Clamps the pool to 1..10 threads and retries to 0..2, e.g. threadCount 0 gives 1 and 15
        // gives 10; bytesUploaded is sized to the list so indices line up.
        maxThreads = (threadCount < 1) ? 1 : ((threadCount > 10) ? 10 : threadCount);
        maxRetries = (retriesLimit < 0) ? 0 : ((retriesLimit > 2) ? 2 : retriesLimit);
        blocking = serial;

        bytesUploaded = new long[paths.size()];
    }

    public boolean start() {
        started = false;

        // Checking stops at the first empty, missing, non-regular or zero-length path, and that
        // path is reported with -998 through onError on the UI thread.
        boolean valid = true;
        if (filePaths.size() == 0) {
            reportError(-998, "files list is empty", callback);

            valid = false;
        } else {
            for (int i = 0; i < filePaths.size(); ++i) {
                String fileraw = filePaths.get(i);
                if (TextUtils.isEmpty(fileraw)) {
                    reportError(-998, "file [" + i + "] name is null or empty", callback);

                    valid = false;
                    break;
                }

                File file = new File(fileraw);
                if (!file.exists() || (!file.isFile())) {
                    reportError(-998, "file [" + i + "] not exist or is not valid file", callback);

                    valid = false;
                    break;
                }

                long len = file.length();
                if (len <= 0) {
                    reportError(-998, "file [" + i + "] length is invalid " + len, callback);

                    valid = false;
                    break;
                }

                len = file.length();

                pendingIndices.add(i);
            }
        }

        if (!valid) {
            return false;
        }

        // started stays true through a batch that ends with failed files, which is what lets
        // retry() resend them.
        started = true;

        return startUploads();
    }

    private boolean startUploads() {
        int leftCount = pendingIndices.size();
        if (leftCount == 0) {
            reportError(-998, "wait send files num is 0", callback);

            started = false;
            return false;
        }

        // Sorts in descending order, e.g. [0,1,2] becomes [2,1,0], so workers removing from the
        // end send file 0 first.
        Collections.sort(pendingIndices, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return -o1.compareTo(o2);
            }
        });

        // -997 is dropped by reportError, so an uploader that is cancelled or whose session is
        // done returns false here without notifying the callback.
        synchronized (this) {
            if (cancelled || sessionDone) {
                reportError(-997, "user cancelled", callback);

                return false;
            }
        }

        // Starts no more workers than there are files: 3 files with maxThreads 5 start 3 threads,
        // and the latch counts 3.
        final int threadsNum = Math.min(maxThreads, pendingIndices.size());
        doneLatch = new CountDownLatch(threadsNum);

        // Lets the finishing task below run its cleanup and report once per batch.
        final AtomicBoolean finishedFlag = new AtomicBoolean(false);
        // 等待所有工作线程结束后收尾
        Task.call(new Callable() {
            @Override
            public Object call() throws Exception {
                try {
                    // Released once every worker has counted down, or at once when cancel() drains
                    // the latch.
                    doneLatch.await();
                } catch (InterruptedException ie) {
                    // ignore this
                }

                synchronized (finishedFlag) {
                    if (finishedFlag.get()) {
                        // 已经完成过了
                        return null;
                    }
                    finishedFlag.set(true);
                }

                // Quits each worker looper; quitSafely still lets messages that are already due
                // run first.
                if ((workerThreads != null) && (workerHandlers != null)) {
                    for (int i = 0; i < threadsNum; ++i) {

                        workerThreads[i].quitSafely();
                        workerThreads[i] = null;
                        workerHandlers[i] = null;
                    }

                    workerThreads = null;
                    workerHandlers = null;
                }


                // After a cancel the session is told the batch failed, with no callback;
                // requestSession's id check keeps this from sending a second request if cancel()
                // already sent one.
                if (cancelled) {
                    reportError(-997, "user cancelled", callback);

                    String sessionApi = paramBuilder.getSessionKey();
                    if (!TextUtils.isEmpty(sessionApi)) {
                        requestSession(sessionApi, false, null);
                    }
                } else {
                    // Any file that used up its retries turns the batch into an error that carries
                    // the last recorded code and message.
                    if (failedIndices.size() > 0) {

                        reportError(errorCode, errorMessage, callback);
                    } else {

                        // With an empty session key there is no server confirmation, so success is
                        // reported directly.
                        String sessionApi = paramBuilder.getSessionKey();
                        if (!TextUtils.isEmpty(sessionApi)) {
                            requestSession(sessionApi, true, callback);
                        } else {
                            reportDone(callback);
                        }
                    }
                }


                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);

        // These arrays are sized per worker and shared by all handlers; each worker reads and
        // writes only its own slot.
        requestIds = new long[threadsNum];
        final int[] fileAttempts = new int[threadsNum];
        final int[] fileIndices = new int[threadsNum];

        workerThreads = new HandlerThread[threadsNum];
        workerHandlers = new Handler[threadsNum];

        for (int i = 0; i < threadsNum; ++i) {
            // 初始化工作线程和分发handler
            workerThreads[i] = new HandlerThread("filesUploader_" + i);

            workerThreads[i].start();
            // Each handler runs on its own thread's looper, so uploads for different workers
            // proceed independently.
            workerHandlers[i] = new UploadWorkerHandler(this,
                    workerThreads[i].getLooper(),
                    i,
                    fileIndices,
                    fileAttempts);
        }

        for (int i = 0; i < threadsNum; ++i) {
            // Message 1 makes each worker take its first file from pendingIndices.
            workerHandlers[i].sendMessage(workerHandlers[i].obtainMessage(1));
        }

        return true;
    }

    /**
     * Marks the uploader cancelled, unregisters every in-flight upload callback, drains doneLatch
     * so the finishing task runs now, and sends the failed-session request when a session key
     * exists; it does nothing once the session is done.
     */
    public void cancel() {
        if (sessionDone) {
            return;
        }

        started = false;

        // 标记取消
        cancelled = true;

        if (null != requestIds) {
            for (long reqId : requestIds) {
                NetworkRequests.cancelUpload(reqId);
            }
        }

        if (doneLatch != null) {
            CountDownLatch latch = doneLatch;
            // Counting down to zero releases the waiting task before the workers stop; later
            // countDown calls on a zero latch have no effect.
            while (latch.getCount() > 0) {
                latch.countDown();
            }
        }

        if (null != paramBuilder) {
            String sessionApi = paramBuilder.getSessionKey();
            if (!TextUtils.isEmpty(sessionApi)) {
                requestSession(sessionApi, false, null);
            }
        }
    }


    /**
     * Allowed only while started and before the session is done; it moves failed indices back into
     * the queue, clears the blocking and cancel flags, and starts a new batch with a new latch and
     * new threads.
     */
    public boolean retry() {
        if (!started || sessionDone) {
            reportError(-999, "Illegal parameters, can not do retry", callback);

            return false;
        }

        pendingIndices.addAll(failedIndices);
        failedIndices.clear();
        finished = false;
        cancelled = false;

        return startUploads();
    }

    /**
     * True from a successful start until a session reply or cancel() clears started, and false
     * once the session is done.
     */
    public boolean isActive() {
        return started && (!sessionDone);
    }

    private synchronized void requestSession(String sessionApi, final boolean success, final Callback cb) {
        // One request per uploader: the first call stores a positive query id and every later call
        // returns here.
        if (sessionRequestId > 0) {
            // 如果已经有请求过了，则跳过
            return;
        }

        // Skipped when every path is still either queued or failed, e.g. 3 paths with 1 pending
        // and 2 failed.
        if (filePaths.size() == (pendingIndices.size() + failedIndices.size())) {

            return;
        }

        final MultiFileUploader self = this;
        // The parser ignores the reply body and always yields true, so SessionQueryCallback sees
        // only whether the query succeeded.
        sessionRequestId = NetworkRequests.query(sessionApi, new NetworkRequests.RequestDataBuilder() {
                    @Override
                    public void buildParams(JSONObject params) throws JSONException {
                        // Session fields are copied as strings into the JSON body, which
                        // NetworkRequests already holds base_info in.
                        Map<String, String> content = new HashMap<>();
                        self.paramBuilder.fillSessionParams(success, content);
                        for (Map.Entry<String, String> entry : content.entrySet()) {
                            params.put(entry.getKey(), entry.getValue());
                        }
                    }
                },
                new NetworkRequests.ResponseDataParser<Boolean>() {
                    @Override
                    public Boolean parse(Object jsonResult) throws JSONException {
                        return true;
                    }
                }, new SessionQueryCallback(self, cb, success));
    }

    void reportError(int errCode, String errMsg, Callback cb) {
        // -997 marks a cancellation and is never passed on; every other error reaches the callback
        // on the UI thread through ErrorReportTask.
        if (-997 == errCode) {

            return;
        }
        ErrorReportTask task = new ErrorReportTask(this, cb, errCode, errMsg);
        Task.call(task, Task.UI_THREAD_EXECUTOR);
    }

    void reportDone(Callback cb) {
        // Posts onAllDone to the UI thread through SuccessReportTask.
        SuccessReportTask task = new SuccessReportTask(this, cb);
        Task.call(task, Task.UI_THREAD_EXECUTOR);
    }

}
