/*
 * Callback pair signalling when an operation begins and when it ends.
 */
package com.fennomex.camera.lite.listener;

public interface ProgressListener {
    void onStart();
    void onFinish();
}
