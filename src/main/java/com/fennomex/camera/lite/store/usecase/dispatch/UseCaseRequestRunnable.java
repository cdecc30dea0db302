package com.fennomex.camera.lite.store.usecase.dispatch;

import com.fennomex.camera.lite.store.topic.callback.UseCase;

/**
 * Calls a use case's execute on the pool thread that UseCaseHandler.execute submits it to; a null
 * use case makes run do nothing.
 */
final class UseCaseRequestRunnable extends Object implements Runnable {

    final UseCase useCase;

    @Override
    public final void run() {
        if (useCase != null) {
            useCase.execute();
        }
    }

    UseCaseRequestRunnable(UseCase useCase) {
        this.useCase = useCase;
    }
}
