package com.fennomex.camera.lite.puzzle.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * One photo shown in one area of a layout. The matrix maps bitmap pixels into view space; it
 * starts as a centre crop of the area and then follows drags and pinches.
 */
public class PuzzlePiece {

    private Bitmap bitmap;
    private String path;
    private final Matrix matrix = new Matrix();
    private final RectF areaBounds = new RectF();

    public PuzzlePiece(Bitmap bitmap, String path) {
        this.bitmap = bitmap;
        this.path = path;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final String getPath() {
        return path;
    }

    public final Matrix getMatrix() {
        return matrix;
    }

    public final void setBitmap(Bitmap bitmap, String path) {
        this.bitmap = bitmap;
        this.path = path;
        fillArea(areaBounds);
    }

    /**
     * Scales the bitmap to cover the area (centre crop) and centres it there.
     */
    public final void fillArea(RectF bounds) {
        areaBounds.set(bounds);
        matrix.reset();
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0 || bounds.isEmpty()) {
            return;
        }
        float scale = Math.max(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate(bounds.centerX() - bitmap.getWidth() * scale / 2f, bounds.centerY() - bitmap.getHeight() * scale / 2f);
    }

    public final void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
    }

    public final void scale(float factor, float px, float py) {
        matrix.postScale(factor, factor, px, py);
    }

    /**
     * The bitmap's rectangle in view space.
     */
    public final RectF getMappedBounds() {
        RectF r = new RectF(0, 0, bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight());
        matrix.mapRect(r);
        return r;
    }

    public final RectF getAreaBounds() {
        return new RectF(areaBounds);
    }

    public void draw(Canvas canvas, Path clip, Paint paint) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        int save = canvas.save();
        canvas.clipPath(clip);
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.restoreToCount(save);
    }
}
