package com.fennomex.camera.lite.store.usecase.dispatch;

import com.fennomex.camera.lite.store.topic.callback.UseCase;

/**
 * Delivers a refreshed response on the main thread. UseCaseHandler.postResponse posts it to the
 * main Handler, and run passes the stored response to onRefresh, skipping a null callback.
 */
final class UseCaseResponseRunnable extends Object implements Runnable {

    final UseCase.SolidCaseCallback callback;
    final UseCase.ResponseValue response;

    @Override
    public final void run() {
        if (callback != null) {
            callback.onRefresh(response);
        }
    }

    UseCaseResponseRunnable(UseCase.SolidCaseCallback callback, UseCase.ResponseValue response) {
        this.callback = callback;
        this.response = response;
    }

}
