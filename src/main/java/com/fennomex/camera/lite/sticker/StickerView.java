package com.fennomex.camera.lite.sticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer of stickers over a picture. A touch selects the top sticker under the finger; one finger
 * moves it, two fingers scale and rotate it. In text mode a tap on a text sticker asks the text
 * listener to edit it. The selected sticker shows a delete icon at its frame's top-right corner
 * (while showDelete). In eraser mode the layout hands the touches to onEraserTouch: after a press
 * the pen moves up above the finger (touchOffset), then the finger draws an eraser stroke there.
 */
public class StickerView extends FrameLayout {

    /**
     * Told when a text sticker is tapped.
     */
    public interface TextStickerListener {
        void onTextStickerClick(Sticker sticker);
    }

    /**
     * Sticker life-cycle events.
     */
    public interface OnStickerOperationListener {
        default void onStickerRotated(@NonNull Sticker sticker) {
        }

        default void onStickerEdited(@NonNull Sticker sticker) {
        }

        default void onStickerDeleted(@NonNull Sticker sticker) {
        }

        default void onStickerCopied(@NonNull Sticker sticker) {
        }

        default void onStickerTextEdit(@NonNull Sticker sticker) {
        }

        default void onStickerTextOpen(@NonNull Sticker sticker) {
        }

        default void onStickerFlipped(@NonNull Sticker sticker) {
        }

        default void onStickerSelected(@NonNull Sticker sticker) {
        }

        default void onStickerTransformed(@NonNull Sticker sticker) {
        }

        default void onStickerMoving(Sticker sticker) {
        }

        default void onSelectionChanged() {
        }

        default void refreshEditor() {
        }
    }

    /**
     * Eraser strokes drawn through onEraserTouch: the stroke so far (null when none), the one
     * finished, and where the pen is (down false when the finger lifts).
     */
    public interface EraserListener {
        void onStrokeChanged(Sticker sticker, StickerPath path);

        void onStrokeFinished(Sticker sticker, StickerPath path);

        void onPenMoved(float x, float y, boolean down);
    }

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;

    private final List<Sticker> stickers = new ArrayList<>();
    private Sticker currentSticker;
    private TextStickerListener textStickerListener;
    private OnStickerOperationListener onStickerOperationListener;
    private boolean showDelete = true;
    private boolean textMode;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderPaddingLeft, borderPaddingTop, borderPaddingRight, borderPaddingBottom;

    private int mode = MODE_NONE;
    private float downX, downY;
    float lastX, lastY;
    private float oldDistance, oldRotation;
    private final Matrix downMatrix = new Matrix();
    private final PointF midPoint = new PointF();
    private boolean moved;
    private final float tapSlop;
    private final float deleteIconRadius;
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private StickerTouchListener touchListener = new StickerTouchHandler();

    // the eraser stroke of StickerGestureListener
    private final GestureDetector eraserDetector;
    private EraserListener eraserListener;
    final ValueAnimator offsetAnimator;
    int pointerCount;
    float currentX, currentY;
    Sticker handlingSticker;
    int touchOffset;
    int maxTouchOffset;
    StickerPath drawingPath;
    int brushMode;
    float brushSize = 40;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        tapSlop = 8 * context.getResources().getDisplayMetrics().density;
        deleteIconRadius = 12 * context.getResources().getDisplayMetrics().density;
        maxTouchOffset = (int) (48 * context.getResources().getDisplayMetrics().density);
        offsetAnimator = ValueAnimator.ofInt(0, maxTouchOffset);
        offsetAnimator.setDuration(200);
        offsetAnimator.addUpdateListener(new StickerScaleListener(this));
        eraserDetector = new GestureDetector(context, new StickerGestureListener(this));
        // a held press goes on to draw: no long press stops the scroll
        eraserDetector.setIsLongpressEnabled(false);
    }

    public void setEraserListener(EraserListener listener) {
        this.eraserListener = listener;
    }

    public void setBrush(int mode, float size) {
        brushMode = mode;
        brushSize = size;
    }

    /** A press on the selected sticker's frame: the eraser stroke starts on it, from nothing. */
    void prepareTouch() {
        handlingSticker = currentSticker;
        lastX = 0f;
        lastY = 0f;
        drawingPath = null;
        touchOffset = 0;
    }

    /** The pen moves up from the finger to maxTouchOffset. */
    void startOffsetAnimation() {
        offsetAnimator.cancel();
        offsetAnimator.start();
    }

    void refreshDrawing() {
        if (eraserListener != null && handlingSticker != null) {
            eraserListener.onStrokeChanged(handlingSticker, drawingPath);
        }
    }

    /** The eraser's touches (one finger); the stroke ends when the finger lifts. */
    public boolean onEraserTouch(MotionEvent event) {
        pointerCount = event.getPointerCount();
        eraserDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        boolean down = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        if (eraserListener != null) {
            eraserListener.onPenMoved(event.getX(), event.getY() - touchOffset, down);
        }
        if (!down) {
            offsetAnimator.cancel();
            if (drawingPath != null && handlingSticker != null && eraserListener != null) {
                eraserListener.onStrokeFinished(handlingSticker, drawingPath);
            }
            cancelEraserStroke();
        }
        return true;
    }

    /** Drops the stroke under way (a second finger turns the touch into a canvas gesture). */
    public void cancelEraserStroke() {
        offsetAnimator.cancel();
        if (drawingPath != null && handlingSticker != null && eraserListener != null) {
            eraserListener.onStrokeChanged(handlingSticker, null);
        }
        drawingPath = null;
        handlingSticker = null;
        touchOffset = 0;
        lastX = 0f;
        lastY = 0f;
    }

    /** Moves the sticker by (dx, dy) (the canvas drag moves every sticker alike). */
    public void translateSticker(Sticker sticker, float dx, float dy) {
        sticker.postTranslate(dx, dy);
    }

    /** Scales the sticker around (px, py) (the canvas pinch scales every sticker alike). */
    public void scaleSticker(Sticker sticker, float sx, float sy, float px, float py) {
        sticker.getMatrix().postScale(sx, sy, px, py);
    }

    /** After a canvas gesture: the selected sticker has moved with the rest. */
    public void notifyStickersTransformed() {
        if (onStickerOperationListener != null && currentSticker != null) {
            onStickerOperationListener.onStickerTransformed(currentSticker);
        }
    }

    /** The selected sticker's frame, as drawn. */
    private RectF frameOf(Sticker sticker) {
        float[] corners = new float[8];
        float[] mapped = new float[8];
        sticker.getCornerPoints(corners);
        sticker.mapPoints(mapped, corners);
        float l = Math.min(Math.min(mapped[0], mapped[2]), Math.min(mapped[4], mapped[6])) - borderPaddingLeft;
        float t = Math.min(Math.min(mapped[1], mapped[3]), Math.min(mapped[5], mapped[7])) - borderPaddingTop;
        float r = Math.max(Math.max(mapped[0], mapped[2]), Math.max(mapped[4], mapped[6])) + borderPaddingRight;
        float b = Math.max(Math.max(mapped[1], mapped[3]), Math.max(mapped[5], mapped[7])) + borderPaddingBottom;
        return new RectF(l, t, r, b);
    }

    /** A press on the delete icon (the frame's top-right corner) removes the selected sticker. */
    void handleIconDown(MotionEvent event) {
        if (!showDelete || currentSticker == null) {
            return;
        }
        RectF frame = frameOf(currentSticker);
        if (Math.hypot(event.getX() - frame.right, event.getY() - frame.top) <= deleteIconRadius * 1.5f) {
            removeSticker(currentSticker);
        }
    }

    public void setTextStickerListener(TextStickerListener listener) {
        this.textStickerListener = listener;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public void setTextMode(boolean textMode) {
        this.textMode = textMode;
    }

    public void setBorderPadding(int left, int top, int right, int bottom) {
        borderPaddingLeft = left;
        borderPaddingTop = top;
        borderPaddingRight = right;
        borderPaddingBottom = bottom;
        invalidate();
    }

    /**
     * Adds the sticker centred in this view and selects it.
     */
    public void addSticker(Sticker sticker) {
        if (sticker == null) {
            return;
        }
        float w = getWidth() > 0 ? getWidth() : sticker.getWidth();
        float h = getHeight() > 0 ? getHeight() : sticker.getHeight2();
        sticker.getMatrix().postTranslate((w - sticker.getWidth()) / 2f, (h - sticker.getHeight2()) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerSelected(sticker);
        }
        invalidate();
    }

    public void removeSticker(Sticker sticker) {
        if (stickers.remove(sticker)) {
            if (currentSticker == sticker) {
                currentSticker = null;
            }
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerDeleted(sticker);
            }
            invalidate();
        }
    }

    public void clearStickers() {
        for (Sticker sticker : stickers) {
            sticker.release();
        }
        stickers.clear();
        currentSticker = null;
        invalidate();
    }

    public List<Sticker> getStickerList() {
        return new ArrayList<>(stickers);
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public void setCurrentSticker(Sticker sticker) {
        currentSticker = sticker;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker != null) {
            RectF frame = frameOf(currentSticker);
            canvas.drawRect(frame, borderPaint);
            if (showDelete) {
                iconPaint.setColor(Color.RED);
                canvas.drawCircle(frame.right, frame.top, deleteIconRadius, iconPaint);
                iconPaint.setColor(Color.WHITE);
                iconPaint.setStrokeWidth(deleteIconRadius / 4);
                float d = deleteIconRadius / 2;
                canvas.drawLine(frame.right - d, frame.top - d, frame.right + d, frame.top + d, iconPaint);
                canvas.drawLine(frame.right - d, frame.top + d, frame.right + d, frame.top - d, iconPaint);
            }
        }
    }

    private Sticker findStickerAt(float x, float y) {
        float[] point = {x, y};
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).containsPoints(point)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float rotation(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(0) - e.getY(1), e.getX(0) - e.getX(1)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                moved = false;
                Sticker selected = currentSticker;
                touchListener.onDown(this, event);
                if (selected != null && !stickers.contains(selected)) {
                    // the delete icon took the press
                    mode = MODE_NONE;
                    return true;
                }
                currentSticker = findStickerAt(downX, downY);
                if (currentSticker == null) {
                    mode = MODE_NONE;
                    if (onStickerOperationListener != null) {
                        onStickerOperationListener.onSelectionChanged();
                    }
                    invalidate();
                    return true;
                }
                mode = MODE_DRAG;
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerSelected(currentSticker);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (currentSticker != null && event.getPointerCount() >= 2) {
                    mode = MODE_ZOOM;
                    oldDistance = distance(event);
                    oldRotation = rotation(event);
                    downMatrix.set(currentSticker.getMatrix());
                    midPoint.set((event.getX(0) + event.getX(1)) / 2f, (event.getY(0) + event.getY(1)) / 2f);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentSticker == null) {
                    return true;
                }
                if (mode == MODE_DRAG) {
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    if (Math.hypot(event.getX() - downX, event.getY() - downY) > tapSlop) {
                        moved = true;
                    }
                    currentSticker.postTranslate(dx, dy);
                    touchListener.onMove(this, event);
                } else if (mode == MODE_ZOOM && event.getPointerCount() >= 2 && oldDistance > 0) {
                    moved = true;
                    float scale = distance(event) / oldDistance;
                    float degrees = rotation(event) - oldRotation;
                    Matrix m = new Matrix(downMatrix);
                    m.postScale(scale, scale, midPoint.x, midPoint.y);
                    m.postRotate(degrees, midPoint.x, midPoint.y);
                    currentSticker.setMatrix(m);
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                mode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_UP:
                touchListener.onUp(this, event);
                if (currentSticker != null) {
                    if (!moved && textMode && currentSticker instanceof TextSticker && textStickerListener != null) {
                        textStickerListener.onTextStickerClick(currentSticker);
                    } else if (moved && onStickerOperationListener != null) {
                        onStickerOperationListener.onStickerTransformed(currentSticker);
                    }
                }
                mode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
