/*
 * A horizontal size picker with five levels, drawn as outlined circles of growing radius joined by
 * lines, plus a filled yellow thumb. Touch moves the thumb continuously and reports an
 * interpolated radius and fractional position through the float listener method. On release the
 * thumb snaps to the nearest level and reports that level's size through the int method. Layout
 * sets the spacing and centre line that drawing, snapping and setLevel all depend on.
 */
package com.fennomex.camera.lite.makeup.makebeautyinternal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.fennomex.camera.common.util.CommonUtils;

public class AdjustSizeView extends View {

    /**
     * initPaints replaces these with 8 to 16 dp in 2 dp steps, converted to pixels.
     */
    private float[] levelSizes = new float[]{15, 18, 21, 24, 27};

    private Paint linePaint = new Paint();

    private Paint circlePaint = new Paint();

    private float paddingStart = 50;

    private float thumbX = 50;

    /**
     * Field initializers run before initPaints, so this stays at 24 until notifyValueChanged
     * recomputes it.
     */
    private float thumbRadius = levelSizes[3];

    private float centerY;

    private float stepWidth;

    private int selectLevel = 1;


    public AdjustSizeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public AdjustSizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    // 把滑块吸附到最近的等级
    private void snapToLevel() {
        float closestX = thumbX;
        // Large starting minimum; the strict < means a tie keeps the lower index.
        float minDistance = 5.368709E8F;
        int closestIndex = -1;

        for (int i = 0; i < levelSizes.length; i++) {
            float levelX = paddingStart + i * stepWidth;
            float distance = Math.abs(levelX - thumbX);
            if (distance < minDistance) {
                closestX = levelX;
                minDistance = distance;
                closestIndex = i;
            }
        }

        if (closestIndex != -1) {
            thumbX = closestX;
            selectLevel = closestIndex;
            if (onSelectChangeListener != null) {
                onSelectChangeListener.onSelectChanged(levelSizes[selectLevel], selectLevel);
            }
        }
    }

    private void notifyValueChanged() {
        if (thumbX < paddingStart) {
            thumbX = paddingStart;
        }
        // Keeps the thumb between paddingStart and the width minus paddingStart.
        if (thumbX + paddingStart > getWidth()) {
            thumbX = getWidth() - paddingStart;
        }
        if (onSelectChangeListener != null) {
            // Zero at the left end. With width 1000 and padding 50, thumb 50 gives 0 and
            // thumb 500 gives 2.
            float itemPosition = (((thumbX - paddingStart) / (getWidth() - paddingStart * 2)) * 4);
            // Linear map from the smallest to the largest level radius. If the levels are 16 to 32
            // px, width 1000, padding 50 and thumb 500 give 16 + 16/900*450 = 24. It runs only
            // when a listener is set.
            thumbRadius = (levelSizes[levelSizes.length - 1] - levelSizes[0]) / (getWidth() - (paddingStart * 2)) * (thumbX - paddingStart) + levelSizes[0];
            onSelectChangeListener.onSelectChanged(thumbRadius, itemPosition);
        }

    }


    private void initPaints() {
        linePaint.setColor(Color.WHITE);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(5.0f);

        circlePaint.setColor(Color.parseColor("#FFE130"));
        circlePaint.setAntiAlias(true);

        float minSize = CommonUtils.dpToPx(getContext(), 8.0F);
        float stepSize = CommonUtils.dpToPx(getContext(), 2.0F);
        for (int i = 0; i < levelSizes.length; i++) {
            levelSizes[i] = minSize + i * stepSize;
        }
        paddingStart = CommonUtils.dpToPx(getContext(), 25.0F);

    }

    public int getSelectLevel() {
        return selectLevel;
    }

    public float getSelectSize() {
        return levelSizes[selectLevel];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制每个等级的点
        for (int i = 0; i < levelSizes.length; i++) {
            canvas.drawCircle(paddingStart + i * stepWidth, centerY, levelSizes[i], linePaint);
            if (i + 1 != levelSizes.length) {
                canvas.drawLine(paddingStart + i * stepWidth + levelSizes[i],
                        centerY,
                        paddingStart + (i + 1) * stepWidth - levelSizes[i + 1],
                        centerY,
                        linePaint);
            }
        }

        canvas.drawCircle(thumbX, centerY, thumbRadius + 5, circlePaint);

    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Spacing between level centres: width 1000 and padding 50 give 900/4 = 225, so the
        // centres are at 50, 275, 500, 725 and 950.
        stepWidth = (getWidth() - 2 * paddingStart) / (levelSizes.length - 1);
        centerY = getHeight() / 2;
        if (changed) {
            notifyValueChanged();
            invalidate();
        }
    }

    float downX, downY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // A press jumps the thumb straight to the finger, truncated to whole pixels.
                thumbX = (int) x;
                notifyValueChanged();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Adds any movement since the last move event, then snaps; returning false reports
                // the up event as unhandled.
                thumbX = thumbX + (event.getX() - downX);
                snapToLevel();
                invalidate();
                return false;
            case MotionEvent.ACTION_MOVE:
                // Moves by the delta since the previous event, then resets the reference point so
                // each step adds only the new movement.
                thumbX = thumbX + (event.getX() - downX);
                notifyValueChanged();
                invalidate();
                downX = x;
                downY = y;
                break;

        }
        return true;
    }


    public void setLevel(int level) {
        if (level >= 0 && level < levelSizes.length) {
            // Uses stepWidth from the last layout; before the first layout it is 0, so every level
            // maps to paddingStart.
            thumbX = paddingStart + level * stepWidth;
            selectLevel = level;
            notifyValueChanged();
            invalidate();
        }
    }


    private OnSelectChangeListener onSelectChangeListener;

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }


    public interface OnSelectChangeListener {
        /**
         * Called from drag updates with the interpolated radius and fractional position.
         */
        void onSelectChanged(float newSize, float size);

        /**
         * Called from snapToLevel with the chosen level's radius and index.
         */
        void onSelectChanged(float newSize, int level);
    }
}
