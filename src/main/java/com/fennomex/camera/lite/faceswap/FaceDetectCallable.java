/*
 * Runs face landmark detection on one bitmap as a background Callable and returns the engine's
 * FacePointList. It reads the engine from FaceSwapManager and times the call. It logs timings only
 * when FaceSwapHelper's debug flag is set, and it reports the elapsed milliseconds through
 * FaceSwapHelper.reportDetectTime. FaceSwapHelper.detectFaces submits it with
 * Task.callInBackground.
 */
package com.fennomex.camera.lite.faceswap;

import android.graphics.Bitmap;
import android.util.Log;

import com.fennomex.camera.lite.facecheck.FacePointList;

import java.util.concurrent.Callable;

final class FaceDetectCallable<V> implements Callable<FacePointList> {
    final Bitmap bitmap;
    FaceDetectCallable(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final FacePointList call() {
        FaceSwapBridge engine = FaceSwapManager.INSTANCE.getEngine();
        // Before FaceSwapManager.init has stored an engine there is nothing to run, so the method
        // returns null and reports no time.
        if (engine == null) {
            return null;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (FaceSwapHelper.isDebugEnabled(FaceSwapHelper.instance)) {
            Log.d("devuser", "checkFaceFeaturePoints 人脸识别 开始时间:" + currentTimeMillis);
        }
        FacePointList facePointList = null;
        try {
            facePointList = engine.checkFace(this.bitmap);
        } catch (Exception e) {
            if (FaceSwapHelper.isDebugEnabled(FaceSwapHelper.instance)) {
                e.printStackTrace();
            }
        }
        if (FaceSwapHelper.isDebugEnabled(FaceSwapHelper.instance)) {
            Log.d("devuser", "checkFaceFeaturePoints 人脸识别 耗时:" + (System.currentTimeMillis() - currentTimeMillis));
        }
        // The time is reported after both success and failure, so the tracked figure also covers
        // detections that threw.
        FaceSwapHelper.reportDetectTime(FaceSwapHelper.instance, System.currentTimeMillis() - currentTimeMillis);
        return facePointList;
    }
}
