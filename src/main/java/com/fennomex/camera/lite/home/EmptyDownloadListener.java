/*
 * A DownloadCallback whose methods all do nothing, so a download can be started without tracking
 * its start, progress, completion or failure.
 */
package com.fennomex.camera.lite.home;

import com.apollo.downloadlibrary.DownloadInfo;
import com.fennomex.camera.lite.store.download.DownloadCallback;

final class EmptyDownloadListener implements DownloadCallback {
    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onCompleted(String path) {

    }

    @Override
    public void onFailed(DownloadInfo error) {

    }
}
