/*
 * Runs face detection on a bitmap through the shared engine and saves the detected points to a
 * file as JSON.
 */
package com.fennomex.camera.lite.faceswap.compose;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.fennomex.camera.lite.facecheck.FacePointList;
import com.fennomex.camera.lite.faceswap.FaceSwapBridge;
import com.fennomex.camera.lite.faceswap.FaceSwapManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class PointsExporter {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        // Detects the face points on the bitmap and writes them to the file as JSON
        public final void writePoints(File filePath, Bitmap bitmap) throws IOException {
            FacePointList facePointList;
            // If no engine is available, or checkFace returns null, nothing is written and any
            // existing file keeps its contents.
            FaceSwapBridge engine = FaceSwapManager.INSTANCE.getEngine();
            if (engine != null) {
                facePointList = engine.checkFace(bitmap);
            } else {
                facePointList = null;
            }
            if (facePointList != null) {
                ArrayList<Point> points = facePointList.points;
                // The points are converted to Point2 values for the encoder. The file is written
                // as UTF-8 and its contents are replaced. An IOException from the write propagates
                // to the caller.
                org.apache.commons.io.FileUtils.writeStringToFile(filePath, PointsJsonEncoder.toJson(FaceUtils.INSTANCE.toDPoints(points)), "utf-8");
            }
        }

    }
}
