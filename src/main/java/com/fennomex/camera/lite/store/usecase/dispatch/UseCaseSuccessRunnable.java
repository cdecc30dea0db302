package com.fennomex.camera.lite.store.usecase.dispatch;

import com.fennomex.camera.lite.store.topic.callback.UseCase;

/**
 * Delivers a successful response on the main thread. UseCaseHandler.notifySuccess posts it to the
 * main Handler, and run passes the stored response to onSuccess, skipping a null callback.
 */
final class UseCaseSuccessRunnable extends Object implements Runnable {

    final UseCase.SolidCaseCallback callback;

    final UseCase.ResponseValue response;

    @Override
    public final void run() {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    UseCaseSuccessRunnable(UseCase.SolidCaseCallback callback, UseCase.ResponseValue response) {
        this.callback = callback;
        this.response = response;
    }
}
