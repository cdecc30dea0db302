/*
 * Looks for a face in the source bitmap in the background, then computes a person mask into the
 * panel's selectionRect. Detection first runs with a minimum size of 50. If that finds nothing and
 * the device supports art filters, it runs again at 30. The outcome goes to aiFailedTag and to the
 * drawer's setHasFace. The person model then fills selectionRect, and after a second-pass success
 * the drawer refines that mask and the model runs once more.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.modelloader.ModelLoader;
import com.fennomex.camera.lite.utils.DeviceSupport;

import java.util.concurrent.Callable;

class FaceDetectCallable implements Callable<Boolean> {
    final OperationUISmartCrop crop;

    FaceDetectCallable(OperationUISmartCrop operationUISmartCrop) {
        this.crop = operationUISmartCrop;
    }

    @Override
    public Boolean call() throws Exception {
        // Detector output takes 14 ints per face, so this buffer holds full records for seven
        // faces.
        int[] faceData = new int[100];
        int[] faceCount = new int[1];
        // The detector reads a mutable ARGB_8888 copy, and the same copy is reused by the second
        // detection pass.
        Bitmap faceBitmap = this.crop.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        ModelLoader.getInstance().loadFaceDetector().setMinSize(50);
        ModelLoader.getInstance().loadFaceDetector().GetFace(faceBitmap, faceData, faceCount);
        boolean hasFace = false;
        // 14 values per face; a face counts when one of five value pairs from offset 4 starts with a positive value
        for (int face = 0; face < faceCount[0]; face++) {
            int faceOffset = face * 14;
            if (hasFace) {
                break;
            }
            for (int point = 0; point < 5; point++) {
                int pointsStart = faceOffset + 4;
                int pointOffset = point * 2;
                if (faceData[pointsStart + pointOffset] > 0) {
                    hasFace = true;
                    break;
                }
            }
        }
        // aiFailedTag becomes ai_success_first when the first pass found a face, and also when art
        // filters are unsupported even though no face was found.
        if (hasFace || !DeviceSupport.isArtFilterSupported()) {
            this.crop.aiFailedTag = "ai_success_first";
        } else {
            ModelLoader.getInstance().loadFaceDetector().setMinSize(30);
            ModelLoader.getInstance().loadFaceDetector().GetFace(faceBitmap, faceData, faceCount);
            // hasFace starts false here. After a match, the tag is written at the top of the next
            // iteration, and the check after the loop covers a match on the last face.
            int face = 0;
            while (true) {
                if (face < faceCount[0]) {
                    int faceOffset = face * 14;
                    if (hasFace) {
                        this.crop.aiFailedTag = "ai_success_second";
                        break;
                    }
                    for (int point = 0; point < 5; point++) {
                        int pointsStart = faceOffset + 4;
                        int pointOffset = point * 2;
                        if (faceData[pointsStart + pointOffset] > 0) {
                            hasFace = true;
                            break;
                        }
                    }
                    face++;
                } else {
                    break;
                }
            }
            if (hasFace) {
                this.crop.aiFailedTag = "ai_success_second";
            }
        }
        if (this.crop.graffitiDrawer != null) {
            this.crop.graffitiDrawer.setHasFace(hasFace);
        }
        int[] personRect = {0, 0, this.crop.sourceBitmap.getWidth(), this.crop.sourceBitmap.getHeight()};
        Bitmap personBitmap = this.crop.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Allocated with one int per pixel on the first run and kept for later runs.
        if (this.crop.selectionRect == null) {
            OperationUISmartCrop operationUISmartCrop = this.crop;
            operationUISmartCrop.selectionRect = new int[(personBitmap.getWidth() * personBitmap.getHeight())];
        }
        ModelLoader.getInstance().loadPersonModel().GetPersonRectRefineContour(personBitmap, personRect, this.crop.selectionRect);
        if ("ai_success_second".equals(this.crop.aiFailedTag)) {
            // Runs only after a second-pass success: the drawer refines the mask held in
            // selectionRect, and the person model then runs again on the refined data.
            this.crop.graffitiDrawer.refineMask(personRect, this.crop.selectionRect, personBitmap.getWidth(), personBitmap.getHeight());
            ModelLoader.getInstance().loadPersonModel().GetPersonRectRefineContour(personBitmap, personRect, this.crop.selectionRect);
        }
        if (!(personBitmap == null || personBitmap.isRecycled())) {
            personBitmap.recycle();
        }
        // The result is true whenever the method returns; a failure reaches the task as an
        // exception instead.
        return true;
    }
}
