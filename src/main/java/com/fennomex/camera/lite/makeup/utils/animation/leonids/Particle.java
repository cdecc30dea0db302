/*
 * Holds one particle's position, scale, alpha, velocity, acceleration and rotation, and draws its
 * bitmap with those values applied through one matrix and paint that are reused on every draw.
 */
package com.fennomex.camera.lite.makeup.utils.animation.leonids;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * 粒子类
 */
public class Particle {
    protected Bitmap bitmap;
    public float x;
    public float y;
    public float scale = 1f;
    public int alpha = 255;
    public float velocityX = 0;
    public float velocityY = 0;
    public float accelerationX = 0;
    public float accelerationY = 0;
    private float rotation;
    private int pivotX;
    private int pivotY;
    private Matrix matrix = new Matrix();
    private Paint paint = new Paint();

    protected Particle() {
    }

    public void draw(Canvas canvas) {
        this.matrix.reset();
        // Rotation and scale both pivot on (pivotX, pivotY) in bitmap space. The translate comes
        // last, so it moves the already rotated and scaled bitmap to (x, y).
        this.matrix.postRotate(this.rotation, this.pivotX, this.pivotY);
        this.matrix.postScale(this.scale, this.scale, this.pivotX, this.pivotY);
        this.matrix.postTranslate(this.x, this.y);
        this.paint.setAlpha(this.alpha);
        canvas.drawBitmap(this.bitmap, this.matrix, this.paint);
    }
}
