package com.fennomex.camera.lite.graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Free-hand drawing over a picture. The picture is shown fitted and centred; strokes are kept in
 * picture coordinates so the result has the picture's size. Pens: HAND paints the colour, ERASER
 * paints the original picture back, MOSAIC paints a pixelated copy of it.
 */
public class GraffitiView extends View {

    public enum Pen {
        HAND, ERASER, MOSAIC
    }

    public enum Shape {
        HAND_WRITE, LINE, ARROW, HOLLOW_RECT, FILL_RECT, HOLLOW_CIRCLE, FILL_CIRCLE
    }

    private static final int DEFAULT_MOSAIC_LEVEL = 24;

    /**
     * One finished or running stroke.
     */
    private static class Stroke {
        final Path path = new Path();
        final Pen pen;
        final Shape shape;
        final int color;
        final Bitmap texture;
        final float size;
        float startX, startY, endX, endY;

        Stroke(Pen pen, Shape shape, int color, Bitmap texture, float size) {
            this.pen = pen;
            this.shape = shape;
            this.color = color;
            this.texture = texture;
            this.size = size;
        }
    }

    private final GraffitiListener listener;
    private Bitmap bitmap;
    private Bitmap mosaicBitmap;
    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> undone = new ArrayList<>();
    private Stroke current;

    private Pen pen = Pen.HAND;
    private Shape shape = Shape.HAND_WRITE;
    private int color = 0xFFFF0000;
    private Bitmap colorTexture;
    private float paintSize = 20f;
    private int mosaicLevel = DEFAULT_MOSAIC_LEVEL;
    private boolean drawableOutside;

    private final Matrix toView = new Matrix();
    private final Matrix toBitmap = new Matrix();
    private final Matrix userTransform = new Matrix();
    private boolean enabled = true;

    public GraffitiView(Context context, GraffitiListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.mosaicBitmap = null;
        updateMatrix();
        invalidate();
    }

    public void setPen(Pen pen) {
        this.pen = pen;
    }

    public Pen getPen() {
        return pen;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    public Shape getShape() {
        return shape;
    }

    public void setColor(int color) {
        this.color = color;
        this.colorTexture = null;
    }

    /**
     * A picture as the hand pen's colour: strokes show it, tiled from the picture's top left (a
     * pixelated copy of the picture gives a mosaic).
     */
    public void setColor(Bitmap texture) {
        this.colorTexture = texture;
    }

    public int getColor() {
        return color;
    }

    /**
     * Brush width in picture pixels.
     */
    public void setPaintSize(float size) {
        this.paintSize = size;
    }

    public float getPaintSize() {
        return paintSize;
    }

    public void setMosaicLevel(int level) {
        if (level > 0 && level != mosaicLevel) {
            mosaicLevel = level;
            mosaicBitmap = null;
        }
    }

    public void setIsDrawableOutside(boolean drawableOutside) {
        this.drawableOutside = drawableOutside;
    }

    /**
     * Makes ready for drawing on the current picture.
     */
    public void prepare() {
        setDrawEnabled(true);
        updateMatrix();
    }

    public void setDrawEnabled(boolean enable) {
        this.enabled = enable;
        if (listener != null) {
            listener.onEnableChanged(enable);
        }
    }

    public void refresh() {
        invalidate();
    }

    public void refreshCanvas() {
        updateMatrix();
        invalidate();
    }

    public void resetTransform() {
        userTransform.reset();
        updateMatrix();
        invalidate();
    }

    /**
     * Drops every stroke; the picture stays.
     */
    public void clearDrawing() {
        strokes.clear();
        undone.clear();
        current = null;
        notifyState();
        invalidate();
    }

    public void clear() {
        clearDrawing();
    }

    /**
     * Drops the strokes and the zoom.
     */
    public void reset() {
        clearDrawing();
        userTransform.reset();
        updateMatrix();
    }

    public boolean isEdited() {
        return !strokes.isEmpty();
    }

    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    public boolean canRedo() {
        return !undone.isEmpty();
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            notifyState();
            invalidate();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            notifyState();
            invalidate();
        }
    }

    private void notifyState() {
        if (listener != null) {
            listener.onUndoStateChanged(canUndo());
            listener.onRedoStateChanged(canRedo());
            listener.onEditChanged(isEdited());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        toView.reset();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            toView.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        toView.postConcat(userTransform);
        toView.invert(toBitmap);
    }

    /**
     * The picture with the strokes drawn into it, in the picture's size.
     */
    public Bitmap getResultBitmap() {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (Stroke stroke : strokes) {
            drawStroke(canvas, stroke);
        }
        return result;
    }

    private Bitmap getMosaicBitmap() {
        if (mosaicBitmap == null && bitmap != null) {
            int w = Math.max(1, bitmap.getWidth() / mosaicLevel);
            int h = Math.max(1, bitmap.getHeight() / mosaicLevel);
            Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, false);
            mosaicBitmap = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), false);
        }
        return mosaicBitmap;
    }

    private Paint paintFor(Stroke stroke) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(stroke.size);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        boolean fill = stroke.shape == Shape.FILL_RECT || stroke.shape == Shape.FILL_CIRCLE;
        paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
        switch (stroke.pen) {
            case ERASER:
                paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                break;
            case MOSAIC:
                paint.setShader(new BitmapShader(stroke.texture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                break;
            default:
                if (stroke.texture != null) {
                    paint.setShader(new BitmapShader(stroke.texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                } else {
                    paint.setColor(stroke.color);
                }
        }
        return paint;
    }

    private void drawStroke(Canvas canvas, Stroke stroke) {
        Paint paint = paintFor(stroke);
        switch (stroke.shape) {
            case HAND_WRITE:
                canvas.drawPath(stroke.path, paint);
                break;
            case LINE:
            case ARROW:
                canvas.drawLine(stroke.startX, stroke.startY, stroke.endX, stroke.endY, paint);
                break;
            case HOLLOW_RECT:
            case FILL_RECT:
                canvas.drawRect(Math.min(stroke.startX, stroke.endX), Math.min(stroke.startY, stroke.endY),
                        Math.max(stroke.startX, stroke.endX), Math.max(stroke.startY, stroke.endY), paint);
                break;
            case HOLLOW_CIRCLE:
            case FILL_CIRCLE:
                float r = (float) Math.hypot(stroke.endX - stroke.startX, stroke.endY - stroke.startY);
                canvas.drawCircle(stroke.startX, stroke.startY, r, paint);
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.save();
        canvas.concat(toView);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.clipRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (Stroke stroke : strokes) {
            drawStroke(canvas, stroke);
        }
        if (current != null) {
            drawStroke(canvas, current);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled || bitmap == null) {
            return false;
        }
        float[] p = {event.getX(), event.getY()};
        toBitmap.mapPoints(p);
        boolean inside = p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!inside && !drawableOutside) {
                    return false;
                }
                current = new Stroke(pen, shape, color, pen == Pen.MOSAIC ? getMosaicBitmap() : colorTexture, paintSize);
                current.path.moveTo(p[0], p[1]);
                current.startX = current.endX = p[0];
                current.startY = current.endY = p[1];
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.quadTo(current.endX, current.endY, (current.endX + p[0]) / 2, (current.endY + p[1]) / 2);
                    current.endX = p[0];
                    current.endY = p[1];
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.path.lineTo(p[0], p[1]);
                    current.endX = p[0];
                    current.endY = p[1];
                    strokes.add(current);
                    undone.clear();
                    current = null;
                    notifyState();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                current = null;
                invalidate();
                return true;
        }
        return false;
    }
}
