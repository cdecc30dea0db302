/*
 * Receives the outcome of the photo-detail request that UnsplashDownloadCallback starts after a
 * finished download. All three handlers have empty bodies, so success, refresh and error replies
 * change nothing, and the stored download listener is not read.
 */
package com.fennomex.camera.lite.cutout.ui.background;

import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.topic.callback.PhotoDetailUseCase;
import com.fennomex.camera.lite.store.topic.callback.UseCase;

class ResponseCallback implements UseCase.SolidCaseCallback<PhotoDetailUseCase.ResponseValues> {
    final UnsplashDownloadCallback mDownloadListener;

    ResponseCallback(UnsplashDownloadCallback listener) {
        mDownloadListener  = listener;
    }

    @Override
    public void onSuccess(PhotoDetailUseCase.ResponseValues response) {
    }

    @Override
    public void onRefresh(PhotoDetailUseCase.ResponseValues response) {
    }

    @Override
    public void onError(ResponseCode code) {
    }
}
