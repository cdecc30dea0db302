package com.fennomex.camera.lite.edit.rotate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Straighten and rotate preview: the picture turned by quarter turns (rotate) plus a fine angle
 * (angle, degrees), zoomed so no empty corner shows, under a grid. getRotatedBitmap gives the
 * result in full resolution: the largest upright rectangle of the turned picture with the
 * picture's (turned) proportions.
 */
public class RotateMaskView extends View {

    private Bitmap sourceBitmap;
    private int rotate;
    private float angle;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RotateMaskView(Context context) {
        this(context, null);
    }

    public RotateMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(0x66FFFFFF);
        gridPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setSourceBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        reset();
    }

    /**
     * Quarter turns in degrees, any multiple of 90.
     */
    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    /**
     * The fine angle in degrees.
     */
    public void setAngle(float angle) {
        this.angle = angle;
    }

    public int getRotate() {
        return rotate;
    }

    public float getAngle() {
        return angle;
    }

    public void reset() {
        rotate = 0;
        angle = 0;
    }

    private boolean quarterSwapped() {
        return ((rotate / 90) % 2) != 0;
    }

    /**
     * Zoom that fills the upright frame (w x h) with the picture turned by the fine angle.
     */
    private static float coverScale(float w, float h, float degrees) {
        double a = Math.toRadians(Math.abs(degrees));
        double cos = Math.cos(a);
        double sin = Math.sin(a);
        return (float) Math.max((w * cos + h * sin) / w, (w * sin + h * cos) / h);
    }

    /**
     * The turned, straightened picture at full resolution.
     */
    public Bitmap getRotatedBitmap() {
        if (sourceBitmap == null) {
            return null;
        }
        int w = quarterSwapped() ? sourceBitmap.getHeight() : sourceBitmap.getWidth();
        int h = quarterSwapped() ? sourceBitmap.getWidth() : sourceBitmap.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(sourceBitmap, buildMatrix(w, h), bitmapPaint);
        return out;
    }

    /**
     * Maps the source into a w x h frame: centred, turned by rotate + angle, zoomed to cover.
     */
    private Matrix buildMatrix(float w, float h) {
        Matrix m = new Matrix();
        m.postTranslate(-sourceBitmap.getWidth() / 2f, -sourceBitmap.getHeight() / 2f);
        m.postRotate(rotate + angle);
        float s = coverScale(w, h, angle);
        m.postScale(s, s);
        m.postTranslate(w / 2f, h / 2f);
        return m;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sourceBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float w = quarterSwapped() ? sourceBitmap.getHeight() : sourceBitmap.getWidth();
        float h = quarterSwapped() ? sourceBitmap.getWidth() : sourceBitmap.getHeight();
        float fit = Math.min(getWidth() / w, getHeight() / h);
        float fw = w * fit;
        float fh = h * fit;
        float left = (getWidth() - fw) / 2f;
        float top = (getHeight() - fh) / 2f;
        canvas.save();
        canvas.clipRect(new RectF(left, top, left + fw, top + fh));
        canvas.translate(left, top);
        canvas.scale(fit, fit);
        canvas.drawBitmap(sourceBitmap, buildMatrix(w, h), bitmapPaint);
        canvas.restore();
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(left + fw * i / 3f, top, left + fw * i / 3f, top + fh, gridPaint);
            canvas.drawLine(left, top + fh * i / 3f, left + fw, top + fh * i / 3f, gridPaint);
        }
    }
}
