/*
 * Turns the state events of one DownloadManager task into the simpler DownloadCallback calls, for
 * the task given by taskId. Start, progress and completion pass straight through. Both a wait and
 * a failure reach the callback as onFailed. The task is removed from the manager on failure and on
 * completion, and a waiting download is cancelled. While the ResourceDownloader's downloading flag
 * is set, each event is logged under its tag, with the time passed since onStart.
 */
package com.fennomex.camera.lite.store.download;

import android.util.Log;

import com.apollo.downloadlibrary.DownloadInfo;
import com.apollo.downloadlibrary.DownloadManager;
import com.apollo.downloadlibrary.DownloadStateListener;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadListener extends DownloadStateListener {

    /**
     * The ResourceDownloader is only read for its downloading flag and its log tag.
     */
    final ResourceDownloader logger;

    /**
     * Stays 0 until onStart runs while the downloading flag is set, so the elapsed times logged
     * later are measured from that start.
     */
    private Long startTime = 0L;

    final DownloadManager downloader;

    final DownloadCallback callback;

    final long taskId;

    DownloadListener(ResourceDownloader resourceDownloader, DownloadCallback downloadCallback, DownloadManager downloadManager,
                     long taskId) {
        super();
        this.logger = resourceDownloader;

        this.callback = downloadCallback;
        this.downloader = downloadManager;
        this.taskId = taskId;
    }

    @Override
    public void onFailed(DownloadInfo downloadInfo) {
        // The info is forwarded only when it is non-null, but the task is removed from the manager
        // either way.
        super.onFailed(downloadInfo);
        if (ResourceDownloader.getDownloading(logger)) {
            Log.d(ResourceDownloader.getTag(logger), "===========onFailed 耗时======= " + (System.currentTimeMillis() - this.startTime.longValue()));
        }
        if (downloadInfo != null) {
            callback.onFailed(downloadInfo);
        }
        downloader.removeTask(this.taskId);
    }

    @Override
    public void onStart(long downloadId) {
        super.onStart(downloadId);
        if (ResourceDownloader.getDownloading(logger)) {
            // This is only recorded when logging is on, because only the logging code reads it.
            this.startTime = System.currentTimeMillis();
            Log.d(ResourceDownloader.getTag(logger), "===========onStart======= ");
        }
        // The callback is told about the start whether or not the start time was recorded.
        callback.onStart();
    }

    @Override
    public void onWait(DownloadInfo downloadInfo) {
        super.onWait(downloadInfo);
        if (ResourceDownloader.getDownloading(logger)) {
            Log.d(ResourceDownloader.getTag(logger), "===========onWait 耗时======= " + (System.currentTimeMillis() - this.startTime.longValue()));
        }
        if (downloadInfo != null) {
            // A download that enters the waiting state is reported to the callback as a failure,
            // and the manager is then asked to cancel it by the id in the info.
            callback.onFailed(downloadInfo);
            downloader.cancelDownload(downloadInfo.mId);
        }
    }

    @Override
    public void onCompleted(DownloadInfo downloadInfo) {
        super.onCompleted(downloadInfo);
        // The task is removed before the info is checked, so this also happens when the info is
        // null.
        downloader.removeTask(this.taskId);
        if (downloadInfo != null) {
            if (ResourceDownloader.getDownloading(logger)) {
                Log.d(ResourceDownloader.getTag(logger), "===========mFailedMsg=======" + downloadInfo.mFailedMsg);
                Log.d(ResourceDownloader.getTag(logger), "===========mFileName=======" + downloadInfo.mFileName);
                Log.d(ResourceDownloader.getTag(logger),
                        "===========onCompleted 耗时=======" + (System.currentTimeMillis() - this.startTime.longValue()));
            }
            String fileName = downloadInfo.mFileName;
            if (fileName == null) {
                // no file name: report as failed
                DownloadInfo failedInfo = new DownloadInfo();
                // This synthetic info carries only this status, and its other fields keep the
                // DownloadInfo defaults.
                failedInfo.mStatus = -2;
                callback.onFailed(failedInfo);
                return;
            }
            DownloadCallback downloadCallback = callback;
            // fileName was checked just above, so this non-null check always passes here.
            Intrinsics.checkExpressionValueIsNotNull((Object) fileName, "info.mFileName");
            downloadCallback.onCompleted(fileName);
        }
    }

    @Override
    public void onProgress(DownloadInfo downloadInfo) {
        super.onProgress(downloadInfo);
        if (downloadInfo != null) {
            if (ResourceDownloader.getDownloading(logger)) {
                Log.d(ResourceDownloader.getTag(logger), "===========onProgress======= mCurrentByte " + downloadInfo.mCurrentByte + " " + downloadInfo.mTotalByte);
                Log.d(ResourceDownloader.getTag(logger), "===========onProgress======= y " + ((int) (((double) downloadInfo.mCurrentByte / (double) downloadInfo.mTotalByte) * 100.0d)));
            }
            // This is a truncated percentage: 512 of 2048 bytes gives 25. With no known total size
            // (mTotalByte 0 or less) the progress is reported as 0.
            callback.onProgress(downloadInfo.mTotalByte > 0
                    ? (int) ((((double) downloadInfo.mCurrentByte) / ((double) downloadInfo.mTotalByte)) * 100.0d)
                    : 0);
        }
    }
}
