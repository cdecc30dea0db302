package com.fennomex.camera.lite.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fennomex.camera.lite.cutout.ui.CutOutEditCanvasView;
import com.fennomex.camera.lite.edit.tag.TagView;
import com.fennomex.camera.lite.gesture.MultiTouchGestureDetector;
import com.fennomex.camera.lite.listener.ModeListener;
import com.fennomex.camera.lite.model.sticker.StickerText;
import com.fennomex.camera.lite.views.PenTipView;

import java.util.ArrayList;
import java.util.List;

/**
 * The cut-out canvas: a background photo, the layers (StickerView) over it, the tag bubbles, a
 * pen tip for the eraser and a button that deletes the background. In touch mode 1 the layers are
 * moved; in mode 2 (eraser on) a finger draws eraser strokes on the selected layer (through the
 * StickerView: a press first lifts the pen above the finger). While zoomable or erasing, two
 * fingers drag and pinch every layer at once.
 */
public class StickerLayout extends FrameLayout {
    final ImageView photoView;
    final StickerView mStickerView;
    final TagView tagView;
    final PenTipView mPenTipView;
    final ImageView closeButton;
    private final MultiTouchGestureDetector canvasGestures =
            new MultiTouchGestureDetector(new StickerLayoutDragListener(this), new StickerLayoutScaleListener(this));
    private final StickerView.EraserListener eraserListener = new StickerView.EraserListener() {
        @Override
        public void onStrokeChanged(Sticker sticker, StickerPath path) {
            if (sticker instanceof BitmapSticker) {
                ((BitmapSticker) sticker).setStrokes(strokes, path);
                mStickerView.invalidate();
            }
        }

        @Override
        public void onStrokeFinished(Sticker sticker, StickerPath path) {
            if (!(sticker instanceof BitmapSticker)) {
                return;
            }
            strokes.add(path);
            redoStrokes.clear();
            ((BitmapSticker) sticker).setStrokes(strokes, null);
            mStickerView.invalidate();
            if (operationListener != null) {
                operationListener.refreshEditor();
            }
        }

        @Override
        public void onPenMoved(float x, float y, boolean down) {
            mPenTipView.setTranslationX(x - getWidth() / 2f);
            mPenTipView.setTranslationY(y - getHeight() / 2f);
            mPenTipView.setVisibility(down ? VISIBLE : GONE);
        }
    };

    private Bitmap backgroundBitmap;
    private ColorAdjustParams backgroundParams = new ColorAdjustParams();
    private CutOutEditCanvasView.IBackgroundOperationListener backgroundListener;
    private StickerView.OnStickerOperationListener operationListener;
    private ModeListener modeListener;
    private int touchMode = 1;
    private int eraserType;
    private int penType;
    private int penSize = 40;
    private boolean zoomable;
    private boolean stickerEdit;
    private boolean border = true;
    private boolean cutPasteMode;
    private boolean changed;

    private final List<StickerPath> strokes = new ArrayList<>();
    private final List<StickerPath> redoStrokes = new ArrayList<>();

    public StickerLayout(Context context) {
        this(context, null);
    }

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        photoView = new ImageView(context);
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(photoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStickerView = new StickerView(context);
        mStickerView.setEraserListener(eraserListener);
        mStickerView.setBrush(penType, penSize);
        addView(mStickerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tagView = new TagView(context, null);
        addView(tagView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPenTipView = new PenTipView(context, null);
        mPenTipView.setVisibility(GONE);
        addView(mPenTipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        closeButton = new ImageView(context);
        closeButton.setId(com.photoeditor.cutpaste.R.id.sticker_layout_close);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setVisibility(GONE);
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        new StickerLayout_ViewBinding(this, this);
    }

    public ImageView getPhotoView() {
        return photoView;
    }

    public StickerView getStickerView() {
        return mStickerView;
    }

    public TagView getTagView() {
        return tagView;
    }

    void onClickClose() {
        if (backgroundListener != null) {
            backgroundListener.onBackgroundAction();
        }
    }

    void onStickersScaled() {
        changed = true;
    }

    public void setBackgroundCloseListener(CutOutEditCanvasView.IBackgroundOperationListener listener) {
        this.backgroundListener = listener;
    }

    public void setBackgroundDeleteButton(boolean enable) {
        closeButton.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setOnStickerOperationListener(StickerView.OnStickerOperationListener listener) {
        this.operationListener = listener;
        mStickerView.setOnStickerOperationListener(listener);
    }

    public void setBackgroundBitmap(Bitmap bitmap, boolean isCover) {
        backgroundBitmap = bitmap;
        photoView.setScaleType(isCover ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        photoView.setImageBitmap(bitmap);
        backgroundParams = new ColorAdjustParams();
        photoView.setColorFilter(null);
        changed = true;
    }

    public void addSticker(BitmapSticker sticker) {
        mStickerView.addSticker(sticker);
        changed = true;
    }

    /**
     * Adds the layer keeping its matrix (a copy placed by the caller), drawn at the given scale.
     */
    public void addSticker(BitmapSticker sticker, float scale) {
        Matrix keep = new Matrix(sticker.getMatrix());
        mStickerView.addSticker(sticker);
        if (scale > 0) {
            sticker.setMatrix(keep);
        }
        mStickerView.invalidate();
        changed = true;
    }

    /** Takes the layer off the canvas without telling the operation listener (history replays). */
    public void removeSticker(Sticker sticker) {
        mStickerView.setOnStickerOperationListener(null);
        mStickerView.removeSticker(sticker);
        mStickerView.setOnStickerOperationListener(operationListener);
    }

    /** The layers were handed other pictures (a filter, Original, a closed filter panel): they are drawn again. */
    public void resetStickers() {
        mStickerView.invalidate();
        strokes.clear();
        redoStrokes.clear();
        changed = false;
    }

    public void setCurrentSticker(Sticker sticker) {
        mStickerView.setCurrentSticker(sticker);
    }

    public BitmapSticker getCurrentSelectSticker() {
        Sticker current = mStickerView.getCurrentSticker();
        return current instanceof BitmapSticker ? (BitmapSticker) current : null;
    }

    public void setBringToFrontCurrentSticker(Sticker sticker) {
        if (sticker == null) {
            return;
        }
        removeSticker(sticker);
        Matrix keep = new Matrix(sticker.getMatrix());
        mStickerView.setOnStickerOperationListener(null);
        mStickerView.addSticker(sticker);
        sticker.setMatrix(keep);
        mStickerView.setOnStickerOperationListener(operationListener);
        mStickerView.invalidate();
    }

    /** The first cut-out layer (style 1), or the first layer when none is marked. */
    public Sticker getStickerCutout() {
        List<Sticker> list = mStickerView.getStickerList();
        for (Sticker s : list) {
            if (s instanceof BitmapSticker) {
                StickerText info = ((BitmapSticker) s).getStickerInfo();
                if (info != null && info.styleIndex == 1) {
                    return s;
                }
            }
        }
        return list.isEmpty() ? null : list.get(0);
    }

    /** The layer becomes the background (drawn where it stands) and leaves the layer list. */
    public void applyStickerBackground(BitmapSticker sticker) {
        int w = getWidth() > 0 ? getWidth() : sticker.getWidth();
        int h = getHeight() > 0 ? getHeight() : sticker.getHeight2();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(bitmap));
        removeSticker(sticker);
        setBackgroundBitmap(bitmap, true);
    }

    public void setCurrentStickerAlpha(int alpha) {
        BitmapSticker current = getCurrentSelectSticker();
        if (current != null) {
            current.setAlphaValue(alpha);
            mStickerView.invalidate();
            changed = true;
        }
    }

    public ColorAdjustParams getStickerRendererBean() {
        BitmapSticker current = getCurrentSelectSticker();
        return current != null ? current.getAdjustParams() : backgroundParams;
    }

    public void setStickerRendererBean(ColorAdjustParams params) {
        BitmapSticker current = getCurrentSelectSticker();
        if (current != null) {
            current.setAdjustParams(params);
        } else {
            backgroundParams = params;
        }
        refresh();
    }

    /** The background with its colour adjustment baked in, or null when it is not adjusted. */
    public Bitmap getBackgroundRendererBitmap() {
        if (backgroundBitmap == null || backgroundParams.isDefault()) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix(backgroundParams)));
        new Canvas(out).drawBitmap(backgroundBitmap, 0, 0, paint);
        return out;
    }

    public void resetBackgroundRenderer() {
        backgroundParams = new ColorAdjustParams();
        photoView.setColorFilter(null);
    }

    private static ColorMatrix colorMatrix(ColorAdjustParams p) {
        ColorMatrix m = new ColorMatrix();
        if (p.alpha != 128) {
            float d = p.alpha - 128;
            m.set(new float[]{1, 0, 0, 0, d, 0, 1, 0, 0, d, 0, 0, 1, 0, d, 0, 0, 0, 1, 0});
        } else if (p.saturation != 1.0f) {
            float s = p.saturation, o = 128 * (1 - s);
            m.set(new float[]{s, 0, 0, 0, o, 0, s, 0, 0, o, 0, 0, s, 0, o, 0, 0, 0, 1, 0});
        }
        return m;
    }

    public void refresh() {
        if (backgroundBitmap != null) {
            photoView.setColorFilter(backgroundParams.isDefault() ? null : new ColorMatrixColorFilter(colorMatrix(backgroundParams)));
        }
        mStickerView.invalidate();
        invalidate();
    }

    public void setBorder(boolean showFrame) {
        this.border = showFrame;
        mStickerView.setShowDelete(showFrame);
        mStickerView.invalidate();
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    public void setStickerEdit(boolean edit) {
        this.stickerEdit = edit;
    }

    public void setStickerCutPaseMode(boolean mode) {
        this.cutPasteMode = mode;
    }

    public void setTouchMode(int mode, ModeListener listener) {
        this.touchMode = mode;
        this.modeListener = listener;
        if (listener != null) {
            listener.onModeChanged(mode);
        }
    }

    public void setEraserType(int type) {
        this.eraserType = type;
        setTouchMode(type != 0 ? 2 : 1, modeListener);
    }

    public void setPenType(int type) {
        this.penType = type;
        mStickerView.setBrush(penType, penSize);
    }

    public void setPenSize(int size) {
        this.penSize = size;
        mPenTipView.setRadius(size / 2);
        mStickerView.setBrush(penType, penSize);
    }

    /** Commits the eraser strokes into the selected layer; true when something was erased. */
    public boolean enterEraserMode() {
        BitmapSticker current = getCurrentSelectSticker();
        boolean erased = current != null && current.flattenStrokes();
        strokes.clear();
        redoStrokes.clear();
        mStickerView.cancelEraserStroke();
        if (erased) {
            changed = true;
        }
        mStickerView.invalidate();
        return erased;
    }

    /** Drops the strokes not yet committed. */
    public void resetEraser() {
        BitmapSticker current = getCurrentSelectSticker();
        if (current != null) {
            current.clearStrokes();
        }
        strokes.clear();
        redoStrokes.clear();
        mStickerView.cancelEraserStroke();
        mStickerView.invalidate();
    }

    /** Takes back the last eraser stroke. */
    public void exitStickerMode() {
        canUndo();
    }

    /** Puts back the last stroke taken back. */
    public void stopStickerTouch() {
        canRedo();
    }

    public boolean canUndo() {
        if (strokes.isEmpty()) {
            return false;
        }
        redoStrokes.add(strokes.remove(strokes.size() - 1));
        applyStrokes();
        return true;
    }

    public boolean canRedo() {
        if (redoStrokes.isEmpty()) {
            return false;
        }
        strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
        applyStrokes();
        return true;
    }

    private void applyStrokes() {
        BitmapSticker current = getCurrentSelectSticker();
        if (current != null) {
            current.setStrokes(strokes, null);
        }
        mStickerView.invalidate();
    }

    public void finishCrop() {
        mStickerView.invalidate();
    }

    public boolean isEmpty() {
        return mStickerView.getStickerList().isEmpty();
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * The layers alone on a transparent bitmap: the whole canvas, or (needKeepBounds) cut to the
     * layers' bounds.
     */
    public Bitmap getStickerBitmap(boolean needKeepBounds) {
        List<Sticker> list = mStickerView.getStickerList();
        int w = getWidth();
        int h = getHeight();
        RectF bounds = new RectF();
        boolean first = true;
        for (Sticker s : list) {
            float[] c = new float[8];
            float[] m = new float[8];
            s.getCornerPoints(c);
            s.getMatrix().mapPoints(m, c);
            for (int i = 0; i < 8; i += 2) {
                if (first) {
                    bounds.set(m[i], m[i + 1], m[i], m[i + 1]);
                    first = false;
                } else {
                    bounds.union(m[i], m[i + 1]);
                }
            }
        }
        if (w <= 0 || h <= 0) {
            w = (int) Math.ceil(bounds.right);
            h = (int) Math.ceil(bounds.bottom);
        }
        if (first || w <= 0 || h <= 0) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        for (Sticker s : list) {
            s.draw(canvas);
        }
        if (!needKeepBounds) {
            return out;
        }
        int left = Math.max(0, (int) Math.floor(bounds.left));
        int top = Math.max(0, (int) Math.floor(bounds.top));
        int right = Math.min(w, (int) Math.ceil(bounds.right));
        int bottom = Math.min(h, (int) Math.ceil(bounds.bottom));
        if (right <= left || bottom <= top) {
            return out;
        }
        return Bitmap.createBitmap(out, left, top, right - left, bottom - top);
    }

    private boolean canvasGestureUsed;

    private boolean canvasGesturesOn() {
        return zoomable || (touchMode == 2 && getCurrentSelectSticker() != null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canvasGesturesOn() && ev.getPointerCount() >= 2) {
            return true;
        }
        return touchMode == 2 && getCurrentSelectSticker() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            canvasGestureUsed = false;
        }
        if (canvasGesturesOn() && (event.getPointerCount() >= 2 || canvasGestures.isInProgress())) {
            // a second finger: no stroke, the whole canvas moves
            canvasGestureUsed = true;
            mStickerView.cancelEraserStroke();
            mPenTipView.setVisibility(GONE);
            canvasGestures.onTouchEvent(event);
            return true;
        }
        if (canvasGestureUsed) {
            // the finger left after a canvas gesture draws nothing until the next touch
            return true;
        }
        if (touchMode != 2 || getCurrentSelectSticker() == null) {
            return super.onTouchEvent(event);
        }
        return mStickerView.onEraserTouch(event);
    }
}
