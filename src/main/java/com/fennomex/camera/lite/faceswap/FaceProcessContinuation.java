package com.fennomex.camera.lite.faceswap;

import bolts.Continuation;
import bolts.Task;

import com.fennomex.camera.lite.facecheck.FacePointList;

/**
 * Hands the detected face points (null when no face was found) to FaceSwapHelper's process
 * listener, with where the photo came from. Runs on the detection thread.
 */
final class FaceProcessContinuation implements Continuation<FacePointList, Object> {

    final String fromType;

    FaceProcessContinuation(String fromType) {
        this.fromType = fromType;
    }

    @Override
    public Object then(Task<FacePointList> task) {
        FaceSwapHelper.IFaceSwapFaceProcessListener listener = FaceSwapHelper.getProcessListener(FaceSwapHelper.instance);
        if (listener != null) {
            listener.onFaceProcessed(task.getResult(), fromType);
        }
        return null;
    }
}
