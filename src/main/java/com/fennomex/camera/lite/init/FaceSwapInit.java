/*
 * Builds and starts the face swap module with the given context, the app callbacks in
 * FaceSwapCallbacks and a log forwarder as watcher.
 */
package com.fennomex.camera.lite.init;

import android.content.Context;

import com.fennomex.camera.lite.analytics.LogForwarder;
import com.fennomex.camera.lite.faceswap.FaceSwapBuilder;

public class FaceSwapInit {
    public static void initFaceSwap(Context context) {
        FaceSwapBuilder builder = new FaceSwapBuilder();
        builder.setContext(context);
        builder.setCallback(new FaceSwapCallbacks(context));
        builder.setWatcher(new LogForwarder());
        builder.start();
    }
}
