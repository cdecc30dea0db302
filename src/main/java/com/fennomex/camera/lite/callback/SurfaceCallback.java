/*
 * Receives a SurfaceTexture when one is available, plus a no-argument release notice.
 */
package com.fennomex.camera.lite.callback;

import android.graphics.SurfaceTexture;

public interface SurfaceCallback {

    void onSurfaceAvailable(SurfaceTexture surface);

    void onSurfaceReleased();

}
