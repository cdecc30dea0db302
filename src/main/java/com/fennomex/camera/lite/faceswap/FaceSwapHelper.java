/*
 * Entry point for face detection and holder of shared detection settings. detectFaces runs
 * FaceDetectCallable on a background thread and passes a successful result to
 * FaceProcessContinuation together with the caller's fromType label. Static state holds the debug
 * flag, read once from FaceSwapManager when this class loads, and the listener set through
 * setProcessListener. The static accessors take a FaceSwapHelper argument, and callers pass
 * instance.
 */
package com.fennomex.camera.lite.faceswap;

import android.graphics.Bitmap;

import bolts.Task;

import com.fennomex.camera.lite.facecheck.FacePointList;
import com.fennomex.camera.lite.analytics.LogSink;

import kotlin.jvm.internal.Intrinsics;

public final class FaceSwapHelper {
    public static final FaceSwapHelper instance = new FaceSwapHelper();
    /**
     * Captured at class load from FaceSwapManager.isDebug, which returns a constant false, so
     * debug logging in the detection path stays off.
     */
    private final static boolean debugEnabled = FaceSwapManager.INSTANCE.isDebug();
    private static IFaceSwapFaceProcessListener processListener;

    private FaceSwapHelper() {
    }

    public static final boolean isDebugEnabled(FaceSwapHelper helper) {
        return debugEnabled;
    }

    public static final IFaceSwapFaceProcessListener getProcessListener(FaceSwapHelper helper) {
        return processListener;
    }

    public static final void reportDetectTime(FaceSwapHelper helper, long time) {
        helper.sendDetectTime(time);
    }

    public interface IFaceSwapFaceProcessListener {
        public void onFaceProcessed(FacePointList points, String fromType);
    }

    public static final void detectFaces(Bitmap bitmap, String fromType) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        Intrinsics.checkParameterIsNotNull(fromType, "fromType");
        // onSuccess runs the continuation only when the background task finishes without an
        // exception. Because FaceDetectCallable catches detection errors, a failed detection still
        // arrives there, with a null list.
        Task.callInBackground(new FaceDetectCallable(bitmap)).onSuccess(new FaceProcessContinuation(fromType));
    }

    /**
     * Reports how long face detection took.
     * @param time
     */
    private final void sendDetectTime(long time) {
        // Nothing is sent when FaceSwapManager has no log sink, either before init or when init
        // was given none.
        LogSink watcher = FaceSwapManager.getWatcher();
        if (watcher != null) {
            watcher.trackEvent("detect_face_time", "faceswap_photograph_page", String.valueOf(time));
        }
    }

    public static final void setProcessListener(IFaceSwapFaceProcessListener faceSwapFaceProcessListener) {
        processListener = faceSwapFaceProcessListener;
    }

}
