/*
 * Callback with a single no-argument, no-result method, onAction.
 */
package com.fennomex.camera.lite.callback;

public interface ActionCallback {

    void onAction();

}
