package com.fennomex.camera.lite.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer of stickers over a picture. A touch selects the top sticker under the finger; one finger
 * moves it, two fingers scale and rotate it. In text mode a tap on a text sticker asks the text
 * listener to edit it.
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
    private float downX, downY, lastX, lastY;
    private float oldDistance, oldRotation;
    private final Matrix downMatrix = new Matrix();
    private final PointF midPoint = new PointF();
    private boolean moved;
    private final float tapSlop;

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
            float[] corners = new float[8];
            float[] mapped = new float[8];
            currentSticker.getCornerPoints(corners);
            currentSticker.mapPoints(mapped, corners);
            float l = Math.min(Math.min(mapped[0], mapped[2]), Math.min(mapped[4], mapped[6])) - borderPaddingLeft;
            float t = Math.min(Math.min(mapped[1], mapped[3]), Math.min(mapped[5], mapped[7])) - borderPaddingTop;
            float r = Math.max(Math.max(mapped[0], mapped[2]), Math.max(mapped[4], mapped[6])) + borderPaddingRight;
            float b = Math.max(Math.max(mapped[1], mapped[3]), Math.max(mapped[5], mapped[7])) + borderPaddingBottom;
            canvas.drawRect(l, t, r, b, borderPaint);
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
                    if (onStickerOperationListener != null) {
                        onStickerOperationListener.onStickerMoving(currentSticker);
                    }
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
