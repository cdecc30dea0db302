/*
 * Carries a result to a DataQueryCallback's onSuccess, packaged as a Runnable so it can run on
 * whatever thread it is handed to.
 */
package com.fennomex.camera.lite.network;

final class SuccessRunnable implements Runnable {
    final NetworkRequests.DataQueryCallback callback;
    final Object result;

    SuccessRunnable(NetworkRequests.DataQueryCallback callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onSuccess(result);
    }
}
