/*
 * Base class for stickers placed on a canvas. It owns one matrix that maps local coordinates, from
 * 0 to width and 0 to height, to the screen, along with flip flags, a tint color and a draw mode.
 * Subclasses supply width, height, alpha and drawing, and the base derives the center, corners,
 * rotation, scale and hit testing from the matrix and those sizes. Several methods write into
 * shared scratch arrays, so read their results before the next call.
 */
package com.fennomex.camera.lite.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class Sticker {
    /**
     * Tint color. BitmapSticker.draw treats 0 as no tint.
     */
    protected int color;
    private final boolean locked = false;
    private final String tag = "";
    /**
     * Local-to-screen transform. getMatrix returns this object itself, so callers that change it
     * move the sticker.
     */
    private final Matrix matrix;
    private final float[] matrixValues = new float[9];
    private final float[] boundsPoints = new float[8];
    private final float[] tempPoint = new float[2];
    private final float[] srcPoints = new float[8];
    private final float[] dstPoints = new float[8];
    private final RectF bounds = new RectF();
    private boolean flippedHorizontal;
    private boolean flippedVertical;
    protected int drawMode = 0;

    public Sticker() {
        this.matrix = new Matrix();
    }

    @NonNull
    public Sticker setFlippedHorizontal(boolean flipHorizontally) {
        this.flippedHorizontal = flipHorizontally;
        return this;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Any mode other than 1 is stored as 0.
     */
    public void setDrawMode(int mode) {
        switch (mode) {
            case 0:
                drawMode = 0;
                break;
            case 1:
                drawMode = 1;
                break;
            default:
                drawMode = 0;
        }
    }

    @NonNull
    public abstract Sticker setAlpha(@IntRange(from = 0, to = 255) int alpha);

    public int getAlpha() {
        return 255;
    }

    public abstract int getHeight2();

    @SuppressWarnings("WeakerAccess")
    @NonNull
    public PointF getCenter() {
        // getCenterPoint gives the local center, and mapCenter replaces it with its mapped screen
        // position.
        PointF point = getCenterPoint();
        mapCenter(point, new float[2], new float[2]);
        return point;
    }

    @NonNull
    public Matrix getMatrix() {
        return matrix;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isFlippedHorizontal() {
        return flippedHorizontal;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isFlippedVertical() {
        return flippedVertical;
    }

    public Bitmap getBitmap() {
        return null;
    }

    public void postTranslate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
    }

    @SuppressWarnings("WeakerAccess")
    @NonNull
    public Sticker setFlippedVertical(boolean flipVertically) {
        this.flippedVertical = flipVertically;
        return this;
    }

    public void mapPoints(@NonNull float[] dst, @NonNull float[] src) {
        matrix.mapPoints(dst, src);
    }

    public abstract int getWidth();

    /**
     * Fills dst with four corners as x,y pairs: top-left, top-right, bottom-left and bottom-right
     * of the unflipped sticker. Each flip swaps the corners across that axis, so a horizontally
     * flipped 100x50 sticker starts with (100, 0).
     */
    @SuppressWarnings("SuspiciousNameCombination")
    public void getCornerPoints(@NonNull float[] dst) {
        if (!this.flippedHorizontal) {
            if (!this.flippedVertical) {
                dst[0] = 0;
                dst[1] = 0;
                dst[2] = this.getWidth();
                dst[3] = 0;
                dst[4] = 0;
                dst[5] = this.getHeight2();
                dst[6] = this.getWidth();
                dst[7] = this.getHeight2();
            } else {
                dst[0] = 0;
                dst[1] = this.getHeight2();
                dst[2] = this.getWidth();
                dst[3] = this.getHeight2();
                dst[4] = 0;
                dst[5] = 0;
                dst[6] = this.getWidth();
                dst[7] = 0;
            }
        } else if (!this.flippedVertical) {
            dst[0] = this.getWidth();
            dst[1] = 0;
            dst[2] = 0;
            dst[3] = 0;
            dst[4] = this.getWidth();
            dst[5] = this.getHeight2();
            dst[6] = 0;
            dst[7] = this.getHeight2();
        } else {
            dst[0] = this.getWidth();
            dst[1] = this.getHeight2();
            dst[2] = 0;
            dst[3] = this.getHeight2();
            dst[4] = this.getWidth();
            dst[5] = 0;
            dst[6] = 0;
            dst[7] = 0;
        }

    }

    @NonNull
    public PointF getCenterPoint() {
        PointF point = new PointF();
        this.getCenterTo(point);
        return point;
    }

    public Sticker setMatrix(@Nullable Matrix matrix) {
        // Copies the values, so later changes to the argument do not affect the sticker.
        this.matrix.set(matrix);
        return this;
    }

    public float getScale() {
        return this.getScaleFromMatrix(this.matrix);
    }

    public void getCenterTo(@NonNull PointF pointF) {
        // Local center before the matrix is applied: a 100x50 sticker gives (50, 25).
        pointF.set((float) this.getWidth() * 1.0F / 2.0F, (float) this.getHeight2() * 1.0F / 2.0F);
    }

    public void mapCenter(@NonNull PointF centerPoint, @NonNull float[] dstPoint, @NonNull float[] srcPoint) {
        this.getCenterTo(centerPoint);
        srcPoint[0] = centerPoint.x;
        srcPoint[1] = centerPoint.y;
        // mapPoints applies the sticker matrix, so dstPoint holds the screen position.
        this.mapPoints(dstPoint, srcPoint);
        centerPoint.set(dstPoint[0], dstPoint[1]);
    }

    public float getRotationDegrees(@NonNull Matrix matrix) {
        // For a pure rotation by an angle, value 0 is its cosine and value 1 is minus its sine, so
        // -atan2 recovers the angle: a 30-degree rotation returns 30.
        return (float) Math.toDegrees(-Math.atan2((double) this.getMatrixValue(matrix, 1), (double) this.getMatrixValue(matrix, 0)));
    }

    public float getMatrixValue(@NonNull Matrix matrix, @IntRange(from = 0L, to = 9L) int valueIndex) {
        // Overwrites the shared matrixValues array on every call.
        matrix.getValues(this.matrixValues);
        return this.matrixValues[valueIndex];
    }

    //包含点
    public boolean containsPoints(@NonNull float[] downPoints) {
        // Rotates the mapped corners and the touch point back by the sticker rotation so the box
        // becomes axis aligned. It then tests the point against the box's bounding rect; scale and
        // translation remain in both, so the test works in screen units.
        Matrix tempMatrix = new Matrix();
        tempMatrix.setRotate(-this.getRotation());
        this.getCornerPoints(this.srcPoints);
        this.mapPoints(this.dstPoints, this.srcPoints);
        tempMatrix.mapPoints(this.boundsPoints, this.dstPoints);
        tempMatrix.mapPoints(this.tempPoint, downPoints);
        PointBoundsUtil.rectFromPoints(this.bounds, this.boundsPoints);
        return this.bounds.contains(this.tempPoint[0], this.tempPoint[1]);
    }

    public float getScaleFromMatrix(@NonNull Matrix matrix) {
        // Indices 0 and 3 are the scale-x and skew-y entries, which together give the length of
        // the mapped x axis: scale 2 rotated 90 degrees gives sqrt(0 + 4) = 2.
        return (float) Math.sqrt(Math.pow((double) Sticker.this.getMatrixValue(matrix, 0), 2.0D) + Math.pow((double) Sticker.this.getMatrixValue(matrix, 3), 2.0D));
    }

    public float getRotation() {
        return this.getRotationDegrees(this.matrix);
    }

    public abstract void draw(@NonNull Canvas canvas);

    public void release() {
    }
}
