/*
 * Paired no-argument start and stop notifications.
 */
package com.fennomex.camera.lite.callback;

public interface StateCallback {

    void onStart();

    void onStop();

}
