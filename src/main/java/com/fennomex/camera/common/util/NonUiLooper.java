/*
 * Lazily starts one shared background HandlerThread named nonUi and returns its looper;
 * synchronized so that concurrent first calls start only a single thread.
 */
package com.fennomex.camera.common.util;

import android.os.HandlerThread;
import android.os.Looper;

public class NonUiLooper {

    static HandlerThread thread;

    public static synchronized Looper getLooper() {
        if (thread == null) {
            thread = new HandlerThread("nonUi");
            thread.start();
        }

        return thread.getLooper();
    }
}
