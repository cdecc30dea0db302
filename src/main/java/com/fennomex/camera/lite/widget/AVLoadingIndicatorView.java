package com.fennomex.camera.lite.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A turning arc that shows a wait. show() makes it appear only after MIN_DELAY (a short wait shows
 * nothing); hide() keeps it at least MIN_SHOW_TIME once shown, so it never just flashes.
 */
public class AVLoadingIndicatorView extends View {
    private static final int MIN_SHOW_TIME = 500;
    private static final int MIN_DELAY = 500;

    long mStartTime = -1;
    boolean mPostedHide = false;
    boolean mPostedShow = false;
    boolean mDismissed = false;

    private final Runnable mDelayedHide = new HideRunnable(this);
    private final Runnable mDelayedShow = new ShowRunnable(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private final ValueAnimator turn = ValueAnimator.ofFloat(0f, 360f);
    private float angle;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        turn.setDuration(1000);
        turn.setRepeatCount(ValueAnimator.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        turn.addUpdateListener(animation -> {
            angle = (Float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Shows after MIN_DELAY unless hide() comes first. */
    public void show() {
        mStartTime = -1;
        mDismissed = false;
        removeCallbacks(mDelayedHide);
        mPostedHide = false;
        if (!mPostedShow) {
            postDelayed(mDelayedShow, MIN_DELAY);
            mPostedShow = true;
        }
    }

    /** Hides now, or once it has been shown MIN_SHOW_TIME. */
    public void hide() {
        mDismissed = true;
        removeCallbacks(mDelayedShow);
        mPostedShow = false;
        long shown = System.currentTimeMillis() - mStartTime;
        if (mStartTime == -1 || shown >= MIN_SHOW_TIME) {
            setVisibility(View.GONE);
        } else if (!mPostedHide) {
            postDelayed(mDelayedHide, MIN_SHOW_TIME - shown);
            mPostedHide = true;
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (getVisibility() == VISIBLE && isShown()) {
            if (!turn.isStarted()) {
                turn.start();
            }
        } else {
            turn.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        turn.cancel();
        removeCallbacks(mDelayedHide);
        removeCallbacks(mDelayedShow);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        arc.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(arc, angle, 270f, false, paint);
    }
}
