/*
 * Process-wide holder for face-swap dependencies, set up by init, usually through
 * FaceSwapBuilder.start. init stores the engine bridge and the log sink in static fields, passes
 * the context to ContextProvider, and points prefabFacePath at a prefab_face_swap folder. Until
 * init runs, getEngine, getWatcher and getLogger return null and prefabFacePath is null, so
 * callers check for null before use.
 */
package com.fennomex.camera.lite.faceswap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.fennomex.camera.base.ContextProvider;
import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.store.download2.StoreResourcePathUtil;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("StaticFieldLeak")
public final class FaceSwapManager extends ContextProvider {
    public static final FaceSwapManager INSTANCE = new FaceSwapManager();
    private FaceSwapManager() {
    }

    private final static boolean debug = false;
    private static FaceSwapBridge engine;
    private static LogSink watcher;
    public static String prefabFacePath;
    public final boolean isDebug() {
        return debug;
    }

    public static final LogSink getWatcher() {
        return watcher;
    }

    /**
     * The same sink as getWatcher(), under the name the screen's listeners use.
     */
    public static final LogSink getLogger() {
        return watcher;
    }

    public final FaceSwapBridge getEngine() {
        return engine;
    }


    /**
     * Calling init again replaces the engine and the sink for every later caller.
     */
    public final void init(Context context, FaceSwapBridge faceSwapBridge, LogSink logSink) {
        engine = faceSwapBridge;
        watcher = logSink;
        ContextProvider.init(context);
        // debug is a compile-time false, so the external-storage path is never taken and
        // prefabFacePath always points into the store resource directory.
        if (debug) {
            String path = new File(Environment.getExternalStorageDirectory(), "prefab_face_swap").getAbsolutePath();
            Intrinsics.checkExpressionValueIsNotNull((Object) path, "File(Environment.getExte\u2026_face_swap\").absolutePath");
            prefabFacePath = path;
            return;
        }
        String path2 = new File(StoreResourcePathUtil.getResourceDir(context, 1100000), "prefab_face_swap").getAbsolutePath();
        Intrinsics.checkExpressionValueIsNotNull((Object) path2, "File(\n                St\u2026           ).absolutePath");
        prefabFacePath = path2;
    }
}
