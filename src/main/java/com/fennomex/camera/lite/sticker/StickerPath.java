package com.fennomex.camera.lite.sticker;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;

import java.io.File;

/**
 * One eraser stroke on a sticker: the path in view space, the brush type (0 soft, 1 hard), the
 * stroke width and the sticker matrix the path was recorded under.
 */
public class StickerPath {
    public final Path path = new Path();
    public int brushType;
    public float strokeWidth;
    public final Matrix matrix;

    public StickerPath(int brushType, float strokeWidth, Matrix matrix) {
        this.brushType = brushType;
        this.strokeWidth = strokeWidth;
        this.matrix = matrix == null ? new Matrix() : new Matrix(matrix);
    }

    public StickerPath copy() {
        StickerPath copy = new StickerPath(brushType, strokeWidth, matrix);
        copy.path.set(path);
        return copy;
    }

    /**
     * Takes the other stroke's path, brush and matrix.
     */
    public void set(StickerPath other) {
        path.set(other.path);
        brushType = other.brushType;
        strokeWidth = other.strokeWidth;
        matrix.set(other.matrix);
    }

    /**
     * Makes the folder the editor's sticker bitmaps are written to.
     */
    public static void prepare(Context context) {
        File dir = getStickerDir(context);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static File getStickerDir(Context context) {
        return new File(context.getFilesDir(), "cutout_sticker");
    }
}
