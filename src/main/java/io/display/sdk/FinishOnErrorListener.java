/*
 * Error listener for an ad component that closes the given activity by calling finish when onError
 * fires.
 */
package io.display.sdk;

/**
 * Triggers DioGenericActivity finishing on error
 */
class FinishOnErrorListener extends Ad.Component.OnErrorListener {
    final DioGenericActivity activity;

    FinishOnErrorListener(DioGenericActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        this.activity.finish();
    }
}
