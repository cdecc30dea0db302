package com.fennomex.camera.lite.model.cutout;

import android.graphics.Rect;

/**
 * What a crop did to a photo: the kept region in the source bitmap's pixels and the source size.
 */
public class CutoutEditMeta {
    public final Rect cropRect;
    public final int sourceWidth;
    public final int sourceHeight;

    public CutoutEditMeta(Rect cropRect, int sourceWidth, int sourceHeight) {
        this.cropRect = cropRect;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
    }
}
