/*
 * Fills the callback slot of the photo detail request that some completed downloads send, and does
 * nothing for any outcome.
 */
package com.fennomex.camera.lite.store.download2;

import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.topic.callback.PhotoDetailUseCase;
import com.fennomex.camera.lite.store.topic.callback.UseCase;

// The result of the photo detail request is not used.
public final class EmptyDownloadCallback implements UseCase.SolidCaseCallback<PhotoDetailUseCase.ResponseValues> {
    /**
     * The constructor is package-private; the listener in this package creates a fresh one for
     * each photo detail request.
     */
    EmptyDownloadCallback() {
    }

    @Override
    public void onSuccess(PhotoDetailUseCase.ResponseValues response) {
    }

    @Override
    public void onError(ResponseCode errorCode) {
    }

    @Override
    public void onRefresh(PhotoDetailUseCase.ResponseValues response) {
    }
}
