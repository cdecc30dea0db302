/*
 * Draws an animated focus indicator: an outer ring, a center dot, and, once focus is locked, a
 * brightness slider with an icon. An integer state drives everything. -1 hides it, 0 and 1 mark
 * auto and tap focus in progress, 2 and 4 a failed auto focus, 3 a locked focus whose brightness
 * can change, and 5 a finished tap focus. focusAt and startAutoFocus start the animators.
 * onAutoFocusComplete picks the result state and schedules a hide through a main-looper handler
 * with message code 3500. Animator listeners write the radius and scale fields that onDraw reads.
 */
package com.pribetix.camera.view.focus;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.photoeditor.cutpaste.R;

public class FocusRingView extends View implements FocusIndicator {
    /**
     * Starts hidden: onDraw draws nothing while this is -1, and startAutoFocus only runs from -1.
     */
    int state = -1;

    /**
     * Converts dp to whole pixels, rounding half up through the +0.5 and the int cast. Example: at
     * density 3.0, 0.5 dp gives 1.5 + 0.5 = 2.0, so 2 px. At density 2.0, 0.6 dp gives 1.7,
     * truncated to 1 px.
     */
    public int dpToPx(float value) {
        return (int) (getResources().getDisplayMetrics().density * value + 0.5f);
    }

    private float iconWidth;
    private float iconHeight;

    private float strokeWidth;

    private float dotMinRadius;

    private float dotStrokeWidth;
    private float dotMaxRadius;

    private float tickOffset;
    private float brightnessTrackLength;
    private float lineWidth;
    private float centerDotRadius;
    private float tickStart;
    private float tickStrokeWidth;
    private float tickLength;
    private float tickInset;

    private Bitmap icon;
    private Rect iconBounds;
    float currentRadius;
    int rotation;
    float currentDotRadius;
    float maxRadius;
    float iconScale;
    float minRadius;

    int centerX;
    int centerY;
    int viewHeight;
    int viewWidth;

    private int animDuration;
    private int pulseDuration;
    ValueAnimator tickAnimator;
    ValueAnimator expandAnimator;
    ValueAnimator shrinkAnimator;
    private ValueAnimator rotateAnimator;
    private ValueAnimator pulseAnimator;

    private Paint paint;
    private Listener listener = new FocusRingListenerStub(this);
    private int ringColor = Color.WHITE;
    private int brightnessColor = 0x90FFFFFF;
    /**
     * Field initializers run after the View constructor, so getContext() is already set here. Hide
     * messages are handled on the main thread.
     */
    private Handler timeoutHandler =
            new FocusTimeoutHandler(this, getContext().getMainLooper());
    private Runnable hideRunnable = new FocusHideRunnable(this);
    private int brightness = 50;

    public FocusRingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusRingView(Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only acts while focus is locked (state 3). Values are clamped to 0..100, so 130 becomes 100
     * and -5 becomes 0. Each change pushes the hide back to 3500 ms from now.
     */
    public void setBrightness(int brightness) {
        if (state != 3) {
            return;
        }
        if (brightness > 100) {
            brightness = 100;
        } else if (brightness < 0) {
            brightness = 0;
        }
        this.brightness = brightness;
        scheduleHide(3500);
        invalidate();
    }

    public int getBrightness() {
        return brightness;
    }

    public void setListener(Listener l) {
        listener = l;
    }

    private void init() {
        paint = new Paint();
        icon = BitmapFactory.decodeResource(getResources(), R.drawable.camera_focus_ikon);
        iconBounds = new Rect(0, 0, icon.getWidth(),
                icon.getHeight());

        iconWidth = dpToPx(18);
        iconHeight = dpToPx(18);

        strokeWidth = dpToPx(1.0f);
        maxRadius = dpToPx(36f);
        minRadius = dpToPx(32f);
        animDuration = 300;
        iconScale = 1f;

        dotMinRadius = dpToPx(6f);
        dotStrokeWidth = dpToPx(1.5f);
        dotMaxRadius = dpToPx(4f);
        pulseDuration = 200;

        tickOffset = dpToPx(53.f);
        brightnessTrackLength = dpToPx(151f);
        lineWidth = dpToPx(0.5f);
        centerDotRadius = dpToPx(5f);
        tickStart = dpToPx(13f);
        tickStrokeWidth = dpToPx(0.6f);
        tickLength = dpToPx(3f);
        tickInset = dpToPx(2f);

        currentRadius = maxRadius;
        currentDotRadius = dotMinRadius;

        // Cycles from 0 to 1 every 30 ms forever. Its listener invalidates on each repeat, so it
        // acts as a redraw clock while the ring shows.
        tickAnimator = ValueAnimator.ofInt(0, 1);
        tickAnimator.setDuration(30);
        tickAnimator.setRepeatCount(ValueAnimator.INFINITE);
        tickAnimator.addListener(new FocusAnimatorListener(this));

        // Runs currentRadius from maxRadius down to minRadius (36 dp to 32 dp) in 300 ms when
        // focusing starts.
        expandAnimator = ValueAnimator.ofFloat(maxRadius, minRadius);
        expandAnimator.addUpdateListener(new RadiusUpdateListener(this));
        expandAnimator.setDuration(animDuration);
        // Runs currentRadius back from minRadius to maxRadius when focusing completes, and its
        // listener also grows iconScale from 0.6 to 1.
        shrinkAnimator = ValueAnimator.ofFloat(minRadius, maxRadius);
        shrinkAnimator.addUpdateListener(new ScaleUpdateListener(this));
        shrinkAnimator.setDuration(animDuration);

        // Oscillates currentDotRadius between 6 dp and 4 dp, reversing every 200 ms, until
        // onAutoFocusComplete cancels it.
        pulseAnimator = ValueAnimator.ofFloat(dotMinRadius, dotMaxRadius);
        pulseAnimator.addUpdateListener(new InnerRadiusUpdateListener(this));
        pulseAnimator.setDuration(pulseDuration);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);

        state = -1;
    }

    /**
     * Besides starting the redraw clock, this clears any pending timeout hide so that an earlier
     * timeout does not hide a new focus.
     */
    private void startTicking() {
        tickAnimator.start();
        timeoutHandler.removeMessages(3500);
    }

    // Starts the ring at the last focus point when idle; returns false if already showing.
    public boolean startAutoFocus() {
        if (state == -1) {
            state = 0;
            startTicking();
            pulseAnimator.start();
            expandAnimator.start();

            // Replaces any pending hideRunnable, so only one is posted, 1000 ms after the latest
            // start.
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, 1000);
            return true;
        }
        return false;
    }

    private void drawBrightnessTrack(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setColor(ringColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);

        float x = centerX;
        float offsetX = tickOffset;
        // The rotation range picks which view edge the track is tested against. When that test is
        // true the track goes tickOffset left of the center, otherwise tickOffset right.
        if (rotation <= 45 || rotation >= 315) {
            if ((centerX + tickOffset) > getWidth()) {
                x = centerX - offsetX;
            } else {
                x = centerX + offsetX;
            }
        } else if (rotation > 45 && rotation <= 135) {
            if ((centerY + offsetX) > getHeight()) {
                x = centerX - offsetX;
            } else {
                x = centerX + offsetX;
            }
        } else if (rotation > 135 && rotation < 225) {
            if ((centerX - offsetX) < 0) {
                x = centerX - offsetX;
            } else {
                x = centerX + offsetX;
            }
        } else {
            if ((centerY - offsetX) < 0) {
                x = centerX - offsetX;
            } else {
                x = centerX + offsetX;
            }
        }
        // Maps brightness onto a track brightnessTrackLength long and centered on centerY. 50 puts
        // the dot at centerY, 100 puts it half a track above and 0 half a track below. Example:
        // brightness 75 gives y = centerY - 0.25 × 151 dp.
        float y = (float) centerY
                - ((float) (brightness - 50) / 100f * brightnessTrackLength);

        canvas.drawCircle(x, y, centerDotRadius, paint);

        paint.setStrokeWidth(tickStrokeWidth);
        canvas.save();
        // Eight short ticks rotated 45° apart surround the dot; save and restore undo the
        // rotation.
        for (int i = 0; i < 8; i++) {
            canvas.drawLine(x, y - tickStart + tickInset, x, y
                    - tickStart + tickInset + tickLength, paint);
            canvas.rotate(45f, x, y);
        }
        canvas.restore();

        paint.setStrokeWidth(lineWidth);
        paint.setColor(brightnessColor);
        // The track is drawn in two pieces, each from one end to tickStart short of the dot. A
        // piece is skipped when the dot lies within tickStart of that end.
        if (y - (centerY - (brightnessTrackLength / 2f)) > tickStart) {
            canvas.drawLine(x, centerY - (brightnessTrackLength / 2f), x, y
                    - tickStart, paint);
        }
        if (centerY + (brightnessTrackLength / 2f) - y > tickStart) {
            canvas.drawLine(x, centerY + (brightnessTrackLength / 2f), x, y
                    + tickStart, paint);
        }
        paint.reset();
    }

    private void drawDot(Canvas canvas, boolean filled) {
        paint.setAntiAlias(true);
        paint.setColor(ringColor);
        paint.setStrokeCap(Paint.Cap.ROUND);

        if (filled) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStrokeWidth(dotStrokeWidth);
            paint.setStyle(Paint.Style.STROKE);
        }

        canvas.drawCircle(centerX, centerY, currentDotRadius, paint);
        paint.reset();
    }

    private void drawIcon(Canvas canvas) {
        paint.setAntiAlias(true);

        RectF target = new RectF(
                centerX - (iconWidth / 2 * iconScale),
                centerY - (iconHeight / 2 * iconScale),
                centerX + (iconWidth / 2 * iconScale),
                centerY + (iconHeight / 2 * iconScale)
        );

        canvas.drawBitmap(icon, iconBounds, target, paint);

        paint.reset();
    }

    /**
     * Removing the pending message first keeps only one hide queued, so the latest call sets the
     * delay.
     */
    private void scheduleHide(int delayMillis) {
        timeoutHandler.removeMessages(3500);
        timeoutHandler.sendEmptyMessageDelayed(3500, delayMillis);
    }

    private void drawOuterCircle(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);

        canvas.drawCircle(centerX, centerY, currentRadius, paint);

        paint.reset();
    }

    /**
     * Hides the ring at once and drops any pending timeout hide.
     */
    public void cancelAnimations() {
        timeoutHandler.removeMessages(3500);
        state = -1;

        tickAnimator.cancel();
        expandAnimator.cancel();
        shrinkAnimator.cancel();
    }

    /**
     * A tap inside the locked ring's square of half-width maxRadius asks the listener to refocus
     * and returns false without moving the ring. Any other tap moves the center there, sets
     * tap-focus state 1 and returns true. Example: with the ring locked at (200,300) and maxRadius
     * 108 px, a tap at (250,350) refocuses, while a tap at (400,300) moves the ring.
     */
    public boolean focusAt(float x, float y, int autoFocusCount) {
        if (isFocusLocked()
                && Math.abs(x - (float) centerX) < maxRadius
                && Math.abs(y - (float) centerY) < maxRadius) {
            if (listener != null) {
                listener.onRefocus();
            }
            return false;
        }

        state = 1;
        centerX = (int) x;
        centerY = (int) y;

        startTicking();
        pulseAnimator.start();
        expandAnimator.start();

        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, 1000);

        return true;
    }

    public void onAutoFocusComplete(boolean success, boolean canRefocus) {
        // here the focused point better keep show some times
        // for user to see the point and also chance to retry focus
        scheduleHide(2000);
        // Only a success during tap focus (state 1) or a failure during auto focus (state 0)
        // changes the state; other cases keep their state and the 2000 ms hide. Example: a
        // successful tap focus with canRefocus becomes locked (3), and its hide moves to 3500 ms
        // because each scheduleHide replaces the one before.
        if (success) {
            if (state == 1) {
                if (canRefocus) {
                    state = 3;
                    scheduleHide(3500);
                } else {
                    state = 5;
                    scheduleHide(2000);
                }
            }
        } else {
            if (state == 0) {
                if (canRefocus) {
                    state = 2;
                } else {
                    state = 4;
                }
                scheduleHide(2000);
            }
        }

        // The dot stops pulsing at its current radius, and the ring animates back out to
        // maxRadius.
        pulseAnimator.cancel();
        expandAnimator.cancel();
        shrinkAnimator.start();
    }

    public void resetBrightness() {
        brightness = 50;
        invalidate();
    }

    /**
     * Animates from the current rotation to r, cancelling any rotation still running; nothing
     * happens if r is already the current rotation.
     */
    public void animateRotation(int r) {
        if (rotation != r) {
            if (rotateAnimator != null) {
                rotateAnimator.cancel();
            }

            rotateAnimator = ValueAnimator.ofInt(rotation, r);
            rotateAnimator.addUpdateListener(new RotationUpdateListener(this));
            rotateAnimator.start();
        }
    }

    /**
     * Locked means state 3, the only state that shows the brightness track and accepts
     * setBrightness.
     */
    public boolean isFocusLocked() {
        return state == 3;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        viewWidth = MeasureSpec.getSize(widthSpec);
        viewHeight = MeasureSpec.getSize(heightSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int s = state;
        if (s == -1) {
            return;
        }
        if (viewWidth == 0 && viewHeight == 0) {
            return;
        }
        // Centers the ring in the view while no point is set, that is while either coordinate is
        // still 0.
        if (centerX == 0 || centerY == 0) {
            centerX = viewWidth / 2;
            centerY = viewHeight / 2;
        }

        // Rotating the canvas around the ring's center turns every part drawn below, the
        // brightness track included.
        canvas.rotate(rotation, centerX, centerY);

        drawOuterCircle(canvas);
        // A filled dot shows while focusing or after a failed auto focus that can refocus; states
        // 4 and 5 show a hollow dot.
        if (s == 1 || s == 1 || s == 2 || s == 0) {
            drawDot(canvas, true);
        }
        if (s == 3) {
            drawBrightnessTrack(canvas);
            drawIcon(canvas);
        }
        if (s == 4 || s == 5) {
            drawDot(canvas, false);
        }
    }

    public interface Listener {
        void onRefocus();
    }
}
