package com.fennomex.camera.lite.store.callback;

/**
 * Two-outcome callback; neither method carries a result value or any error detail.
 */
public interface ResultListener {
    public void onSuccess();

    public void onFailure();
}
