// Stand-in for the download library (com.apollo.downloadlibrary): the events of one download, on the main thread.
package com.apollo.downloadlibrary;

public abstract class DownloadStateListener {
    public void onStart(long downloadId) {
    }

    public void onWait(DownloadInfo info) {
    }

    public void onProgress(DownloadInfo info) {
    }

    public void onCompleted(DownloadInfo info) {
    }

    public void onFailed(DownloadInfo info) {
    }
}
