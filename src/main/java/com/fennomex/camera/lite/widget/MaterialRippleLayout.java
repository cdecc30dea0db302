package com.fennomex.camera.lite.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps one child view and draws a material ripple from the touch point when it is tapped; the
 * child's click runs at once or, with delayClick, when the ripple ends.
 */
public class MaterialRippleLayout extends FrameLayout {
    protected static final int DEFAULT_ALPHA = 51;
    static final long DURATION = 350L;

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Point touch = new Point();
    GestureDetector gestureDetector;
    public View childView;
    AnimatorSet rippleAnimator;
    float radius;
    int rippleAlpha = DEFAULT_ALPHA;
    public boolean ripplePersistent;
    boolean delayClick = true;
    public boolean rippleOnLongPress;
    boolean performedLongPress;

    public MaterialRippleLayout(Context context) {
        this(context, null);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.BLACK);
        paint.setAlpha(rippleAlpha);
        gestureDetector = new GestureDetector(context, new RippleGestureListener(this));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("MaterialRippleLayout can host only one child");
        }
        childView = child;
        super.addView(child, index, params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isEnabled() && childView != null && childView.isEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || childView == null || !childView.isEnabled()) {
            return super.onTouchEvent(event);
        }
        boolean gesture = gestureDetector.onTouchEvent(event);
        if (gesture || performedLongPress) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touch.set((int) event.getX(), (int) event.getY());
                childView.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
                if (event.getX() < 0 || event.getY() < 0 || event.getX() >= getWidth() || event.getY() >= getHeight()) {
                    cancelPressedEvent();
                    break;
                }
                touch.set((int) event.getX(), (int) event.getY());
                final Runnable click = new Runnable() {
                    @Override
                    public void run() {
                        childView.performClick();
                    }
                };
                startRipple(click);
                if (!delayClick) {
                    click.run();
                }
                postDelayed(new ResetPressRunnable(this), DURATION);
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelPressedEvent();
                break;
        }
        return true;
    }

    public void cancelPressedEvent() {
        childView.setPressed(false);
    }

    public void startRipple(Runnable endAction) {
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        setRadius(0f);
        setRippleAlpha(rippleAlpha);
        float end = (float) Math.hypot(Math.max(touch.x, getWidth() - touch.x), Math.max(touch.y, getHeight() - touch.y));
        ObjectAnimator grow = ObjectAnimator.ofFloat(this, new RippleRadiusProperty(this, Float.class, "radius"), 0f, end);
        ObjectAnimator fade = ObjectAnimator.ofInt(this, new RippleAlphaProperty(this, Integer.class, "rippleAlpha"), rippleAlpha, 0);
        rippleAnimator = new AnimatorSet();
        rippleAnimator.setDuration(DURATION);
        if (ripplePersistent) {
            rippleAnimator.play(grow);
        } else {
            rippleAnimator.playTogether(grow, fade);
        }
        rippleAnimator.addListener(new RippleEndListener(this, endAction));
        rippleAnimator.start();
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public int getRippleAlpha() {
        return paint.getAlpha();
    }

    public void setRippleAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (radius > 0f) {
            canvas.drawCircle(touch.x, touch.y, radius, paint);
        }
    }
}
