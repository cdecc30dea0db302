/*
 * Receives new width and height values and a separate size-reset notice.
 */
package com.fennomex.camera.lite.callback;

public interface SizeCallback {

    void onSizeChanged(int width, int height);

    void onSizeReset();

}
