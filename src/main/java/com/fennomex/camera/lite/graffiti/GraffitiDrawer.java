package com.fennomex.camera.lite.graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Mask editor of the cut-out: shows the picture with the selected subject and lets the finger
 * add to the selection (HAND) or take from it (ERASER). The selection is a mask in the picture's
 * pixels (opaque = kept); every finished stroke or loaded mask is a step that can be undone. The
 * cut-out is the picture with the mask as its alpha.
 */
public class GraffitiDrawer extends View {

    public enum Pen {
        HAND, ERASER
    }

    public enum Shape {
        HAND_WRITE
    }

    /**
     * Told about the finger and about long work.
     */
    public interface OnProgressLoadingListener {
        void showLoading();

        void hideLoading();

        /**
         * A stroke starts at (x, y) in this view; isRight says the magnifier belongs on the right.
         */
        void onPenDown(float x, float y, boolean isRight);

        /**
         * The stroke is over.
         */
        void onReset();
    }

    private static final int MAX_HISTORY = 20;
    private static final int SELECTED_TINT = 0x5533B5E5;
    private static final int UNSELECTED_SHADE = 0x99000000;

    private final GraffitiListener listener;
    private OnProgressLoadingListener progressListener;
    private OnProgressLoadingListener loadingListener;

    private Bitmap baseBitmap;
    private Bitmap shownBitmap;
    private boolean previewMode;
    private Bitmap maskBitmap;
    private Canvas maskCanvas;
    private final List<int[]> history = new ArrayList<>();
    private int historyIndex = -1;

    private Pen pen = Pen.HAND;
    private Shape shape = Shape.HAND_WRITE;
    private int color = Color.BLACK;
    private float paintSize = 30f;
    private boolean drawableOutside;
    private boolean hasFace;
    private int canvasWidth;
    private int canvasHeight;

    private final Matrix toView = new Matrix();
    private final Matrix toBitmap = new Matrix();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private Path currentPath;
    private float lastX;
    private float lastY;

    public GraffitiDrawer(Context context, GraffitiListener listener) {
        super(context);
        this.listener = listener;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnProgressLoadingListener(OnProgressLoadingListener listener) {
        this.progressListener = listener;
    }

    public void setLoadingListener(OnProgressLoadingListener listener) {
        this.loadingListener = listener;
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

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Brush width in this view's pixels.
     */
    public void setPaintSize(float size) {
        this.paintSize = size;
        invalidate();
    }

    public float getPaintSize() {
        return paintSize;
    }

    public void setIsDrawableOutside(boolean drawableOutside) {
        this.drawableOutside = drawableOutside;
    }

    public void setHasFace(boolean hasFace) {
        this.hasFace = hasFace;
    }

    public boolean hasFace() {
        return hasFace;
    }

    public void setCanvasSize(int width, int height) {
        this.canvasWidth = width;
        this.canvasHeight = height;
        updateMatrix();
    }

    /**
     * The picture the mask belongs to.
     */
    public void setBaseBitmap(Bitmap bitmap) {
        this.baseBitmap = bitmap;
        updateMatrix();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.shownBitmap = bitmap;
        this.previewMode = false;
        updateMatrix();
        invalidate();
    }

    /**
     * Shows another picture over the same mask; preview shows it as it is, without the selection.
     */
    public void setBitmap(Bitmap bitmap, boolean preview) {
        this.shownBitmap = bitmap;
        this.previewMode = preview;
        invalidate();
    }

    public boolean isPreviewMode() {
        return previewMode;
    }

    /**
     * Starts an empty mask the size of the picture.
     */
    public void initLayers() {
        if (baseBitmap == null) {
            return;
        }
        if (maskBitmap == null || maskBitmap.getWidth() != baseBitmap.getWidth()
                || maskBitmap.getHeight() != baseBitmap.getHeight()) {
            maskBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
        }
        history.clear();
        historyIndex = -1;
        pushHistory();
    }

    public void resetCanvas() {
        currentPath = null;
        invalidate();
    }

    public void refreshView() {
        updateMatrix();
        invalidate();
    }

    public void release() {
        history.clear();
        historyIndex = -1;
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
        }
        maskBitmap = null;
        maskCanvas = null;
        baseBitmap = null;
        shownBitmap = null;
    }

    // ------------------------------------------------------------------ mask in and out

    private void ensureMask(int width, int height) {
        if (maskBitmap == null || maskBitmap.getWidth() != width || maskBitmap.getHeight() != height) {
            maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
        }
    }

    private void writeMask(int[] values, int width, int height) {
        ensureMask(width, height);
        int[] argb = new int[width * height];
        for (int i = 0; i < argb.length && i < values.length; i++) {
            int a = Math.max(0, Math.min(255, values[i]));
            argb[i] = (a << 24) | 0xFFFFFF;
        }
        maskBitmap.setPixels(argb, 0, width, 0, 0, width, height);
    }

    /**
     * The mask as one alpha value (0..255) per picture pixel.
     */
    public int[] getMaskValues() {
        if (maskBitmap == null) {
            return null;
        }
        int w = maskBitmap.getWidth();
        int h = maskBitmap.getHeight();
        int[] argb = new int[w * h];
        maskBitmap.getPixels(argb, 0, w, 0, 0, w, h);
        for (int i = 0; i < argb.length; i++) {
            argb[i] = argb[i] >>> 24;
        }
        return argb;
    }

    /**
     * Takes a mask (one value per pixel, 0 outside, up to 255 inside) as the selection. Returns
     * whether anything is selected.
     */
    public boolean loadMask(int[] mask, int width, int height) {
        if (mask == null || mask.length < width * height) {
            return false;
        }
        writeMask(mask, width, height);
        pushHistory();
        invalidate();
        for (int i = 0; i < width * height; i++) {
            if (mask[i] > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Makes the mask the current selection, as a step of its own.
     */
    public void setSelection(int[] mask, int width, int height) {
        loadMask(mask, width, height);
    }

    /**
     * A mask computed elsewhere (the region tool) replaces the selection.
     */
    public void setMaskPixels(int[] pixels, int width, int height, boolean invert) {
        if (pixels == null) {
            return;
        }
        int[] values = new int[width * height];
        for (int i = 0; i < values.length && i < pixels.length; i++) {
            int v = pixels[i] > 0 ? 255 : 0;
            values[i] = invert ? 255 - v : v;
        }
        loadMask(values, width, height);
    }

    /**
     * Cleans a first mask in place before it is computed again: single stray pixels go, small
     * holes close (3x3 majority), nothing outside rect is kept; rect becomes the bounding box of
     * what is left.
     */
    public void refineMask(int[] rect, int[] mask, int width, int height) {
        if (mask == null || mask.length < width * height) {
            return;
        }
        int[] copy = mask.clone();
        int minX = width, minY = height, maxX = -1, maxY = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int on = 0;
                int all = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int xx = x + dx;
                        int yy = y + dy;
                        if (xx >= 0 && yy >= 0 && xx < width && yy < height) {
                            all++;
                            if (copy[yy * width + xx] > 127) {
                                on++;
                            }
                        }
                    }
                }
                boolean inRect = rect == null
                        || (x >= rect[0] && y >= rect[1] && x < rect[2] && y < rect[3]);
                boolean keep = inRect && on * 2 > all;
                mask[y * width + x] = keep ? 255 : 0;
                if (keep) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        if (rect != null && maxX >= 0) {
            rect[0] = minX;
            rect[1] = minY;
            rect[2] = maxX + 1;
            rect[3] = maxY + 1;
        }
    }

    /**
     * The picture with the unselected part shaded: selected pixels as they are, the rest mixed
     * with black by shadePercent (0..100). Null without a mask.
     */
    public Bitmap createMaskBitmap(int shadePercent, int[] pixels, boolean invert) {
        int[] mask = getMaskValues();
        if (mask == null || pixels == null) {
            return null;
        }
        int w = maskBitmap.getWidth();
        int h = maskBitmap.getHeight();
        int[] out = new int[w * h];
        float keep = 1f - Math.max(0, Math.min(100, shadePercent)) / 100f;
        for (int i = 0; i < out.length && i < pixels.length; i++) {
            int a = invert ? 255 - mask[i] : mask[i];
            int c = pixels[i];
            float f = (a + (255 - a) * keep) / 255f;
            int r = Math.round(((c >> 16) & 0xFF) * f);
            int g = Math.round(((c >> 8) & 0xFF) * f);
            int b = Math.round((c & 0xFF) * f);
            out[i] = 0xFF000000 | (r << 16) | (g << 8) | b;
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * The cut-out: the picture's pixels with the mask as alpha. With crop it is cut to the
     * selection's bounds widened by padding. Null when nothing is selected.
     */
    public Bitmap createCutoutBitmap(int padding, int[] pixels, boolean crop) {
        int[] mask = getMaskValues();
        if (mask == null || pixels == null) {
            return null;
        }
        int w = maskBitmap.getWidth();
        int h = maskBitmap.getHeight();
        int[] out = new int[w * h];
        int minX = w, minY = h, maxX = -1, maxY = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int a = i < pixels.length ? mask[i] : 0;
                out[i] = (a << 24) | ((i < pixels.length ? pixels[i] : 0) & 0xFFFFFF);
                if (a > 0) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        if (maxX < 0) {
            return null;
        }
        Bitmap full = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        full.setHasAlpha(true);
        full.setPixels(out, 0, w, 0, 0, w, h);
        if (!crop) {
            return full;
        }
        int left = Math.max(0, minX - padding);
        int top = Math.max(0, minY - padding);
        int right = Math.min(w, maxX + 1 + padding);
        int bottom = Math.min(h, maxY + 1 + padding);
        Bitmap cut = Bitmap.createBitmap(full, left, top, right - left, bottom - top);
        if (cut != full) {
            full.recycle();
        }
        return cut;
    }

    /**
     * The view as it is drawn now, for the magnifier to enlarge around (x, y).
     */
    public Bitmap getMagnifierBitmap(float x, float y) {
        int vw = getWidth() > 0 ? getWidth() : canvasWidth;
        int vh = getHeight() > 0 ? getHeight() : canvasHeight;
        if (vw <= 0 || vh <= 0 || (shownBitmap == null && baseBitmap == null)) {
            return null;
        }
        Bitmap view = Bitmap.createBitmap(vw, vh, Bitmap.Config.ARGB_8888);
        draw(new Canvas(view));
        return view;
    }

    // ------------------------------------------------------------------ history

    private void pushHistory() {
        int[] values = getMaskValues();
        if (values == null) {
            return;
        }
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
        }
        history.add(values);
        if (history.size() > MAX_HISTORY) {
            history.remove(0);
        }
        historyIndex = history.size() - 1;
        notifyHistory();
    }

    private void notifyHistory() {
        if (listener != null) {
            listener.onUndoChanged(canUndo());
            listener.onRedoChanged(canRedo());
            listener.onEditChanged(historyIndex > 0);
        }
    }

    public boolean canUndo() {
        return historyIndex > 0;
    }

    public boolean canRedo() {
        return historyIndex < history.size() - 1;
    }

    public void undo() {
        if (canUndo()) {
            historyIndex--;
            int[] values = history.get(historyIndex);
            writeMask(values, maskBitmap.getWidth(), maskBitmap.getHeight());
            notifyHistory();
            invalidate();
        }
    }

    public void redo() {
        if (canRedo()) {
            historyIndex++;
            int[] values = history.get(historyIndex);
            writeMask(values, maskBitmap.getWidth(), maskBitmap.getHeight());
            notifyHistory();
            invalidate();
        }
    }

    // ------------------------------------------------------------------ view

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        toView.reset();
        Bitmap source = baseBitmap != null ? baseBitmap : shownBitmap;
        int vw = getWidth() > 0 ? getWidth() : canvasWidth;
        int vh = getHeight() > 0 ? getHeight() : canvasHeight;
        if (source != null && vw > 0 && vh > 0) {
            toView.setRectToRect(new RectF(0, 0, source.getWidth(), source.getHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        toView.invert(toBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap source = shownBitmap != null ? shownBitmap : baseBitmap;
        if (source == null) {
            return;
        }
        canvas.save();
        canvas.concat(toView);
        canvas.drawBitmap(source, 0, 0, null);
        if (!previewMode && maskBitmap != null) {
            // shade what is not selected, tint what is
            int layer = canvas.saveLayer(0, 0, source.getWidth(), source.getHeight(), null);
            canvas.drawColor(UNSELECTED_SHADE);
            shadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            canvas.drawBitmap(maskBitmap, 0, 0, shadePaint);
            shadePaint.setXfermode(null);
            canvas.restoreToCount(layer);
            shadePaint.setColorFilter(new android.graphics.PorterDuffColorFilter(SELECTED_TINT, PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(maskBitmap, 0, 0, shadePaint);
            shadePaint.setColorFilter(null);
        }
        canvas.restore();
    }

    private void strokeTo(float x, float y) {
        if (maskCanvas == null || currentPath == null) {
            return;
        }
        float scale = toBitmap.mapRadius(1f);
        strokePaint.setStrokeWidth(Math.max(1f, paintSize * scale));
        if (pen == Pen.ERASER) {
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            strokePaint.setColor(Color.TRANSPARENT);
        } else {
            strokePaint.setXfermode(null);
            strokePaint.setColor(Color.WHITE);
        }
        float[] a = {lastX, lastY};
        float[] b = {x, y};
        toBitmap.mapPoints(a);
        toBitmap.mapPoints(b);
        maskCanvas.drawLine(a[0], a[1], b[0], b[1], strokePaint);
        lastX = x;
        lastY = y;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (baseBitmap == null || maskBitmap == null || previewMode) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!drawableOutside) {
                    float[] p = {x, y};
                    toBitmap.mapPoints(p);
                    if (p[0] < 0 || p[1] < 0 || p[0] > baseBitmap.getWidth() || p[1] > baseBitmap.getHeight()) {
                        return false;
                    }
                }
                currentPath = new Path();
                currentPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                strokeTo(x, y);
                if (progressListener != null) {
                    progressListener.onPenDown(x, y, x < getWidth() / 2f);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                strokeTo(x, y);
                if (progressListener != null) {
                    progressListener.onPenDown(x, y, x < getWidth() / 2f);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    strokeTo(x, y);
                    currentPath = null;
                    pushHistory();
                }
                if (progressListener != null) {
                    progressListener.onReset();
                }
                invalidate();
                return true;
        }
        return false;
    }
}
