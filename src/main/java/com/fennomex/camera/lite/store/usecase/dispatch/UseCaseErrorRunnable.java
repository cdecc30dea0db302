package com.fennomex.camera.lite.store.usecase.dispatch;

import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.store.response.ResponseCode;

/**
 * Carries an error code to a callback as a Runnable, which UseCaseHandler.postError posts to the
 * main Handler; run calls onError with the stored code and does nothing when the callback is null.
 */
final class UseCaseErrorRunnable extends Object implements Runnable {

    final UseCase.SolidCaseCallback callback;

    final ResponseCode errorCode;

    @Override
    public final void run() {
        if (callback != null) {
            callback.onError(errorCode);
        }
    }

    UseCaseErrorRunnable(UseCase.SolidCaseCallback callback, ResponseCode errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }
}
