/*
 * Draws a guide over the camera view and animates it to show how the device should be moved.
 * setGuideMode picks the input source. In the active case it registers with
 * OrientationSensorManager, so onOrientationChanged feeds x/y tilt angles to updateAngles.
 * Otherwise it enables the OrientationListener, so setOrientation feeds one rotation in degrees to
 * applyOrientation for mode 1 or 2. Both paths share one ValueAnimator, which updateAngles or
 * startSwing creates and stopAnimation cancels, and GuideTiltListener reads orientationState on
 * every frame to choose the rotation axis.
 */
package com.pribetix.camera.composition.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.callback.OrientationCallback;
import com.fennomex.camera.lite.capture.OrientationListener;
import core.camera.common.composition.OrientationSensorManager;

public class Composition3DGuide extends FrameLayout implements OrientationSensorManager.Listener, OrientationCallback {

    /**
     * Delivers the device rotation in degrees to setOrientation while enabled. setGuideMode and
     * onDetachedFromWindow switch it on and off.
     */
    private OrientationListener tiltSensor;
    ImageView guideImage;
    private TextView xDegreeText;
    private TextView yDegreeText;
    /**
     * Mode 0 makes setOrientation do nothing. Mode 1 hides the guide at landscape angles and
     * swings it otherwise, and mode 2 hides it at portrait angles and swings it otherwise.
     */
    private int mode;
    private ValueAnimator animator;

    /**
     * Tilt class set by updateAngles: 0 is level, 1/2 is tilt mostly on x (positive/negative) and
     * 3/4 is tilt mostly on y. It is package-visible because GuideTiltListener reads it on each
     * frame.
     */
    int orientationState = 0;
    private int lastOrientationState = 0;

    private float offsetX = 0;
    private float offsetY = 0;


    /**
     * Both tilt angles must be within this many degrees, inclusive, for the device to count as
     * level (state 0).
     */
    private final int toleranceDegrees = 4;

    private View guideBackground;

    public Composition3DGuide(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mode = 0;
        inflate(getContext(), R.layout.camera_composition_guide_3d, this);

        guideImage = findViewById(R.id.composition_3d_iv);
        guideBackground = findViewById(R.id.composition_3d_bg);
        yDegreeText = findViewById(R.id.composition_3d_degree_yyy);
        xDegreeText = findViewById(R.id.composition_3d_degree_xxx);


        tiltSensor = new OrientationListener(this.getContext(), this);

    }

    /**
     * Example: in mode 1, degrees 90 is a landscape angle, so the guide is hidden and any
     * animation is cancelled. Degrees 0 shows the guide and calls startSwing, which does not
     * restart a swing that is already running.
     */
    private void applyOrientation(int degrees) {
        if (mode == 1) {
            if (isLandscapeAngle(degrees)) {
                guideImage.setVisibility(INVISIBLE);
                guideBackground.setVisibility(INVISIBLE);

                stopAnimation();
            } else {
                guideImage.setVisibility(VISIBLE);
                guideBackground.setVisibility(VISIBLE);

                startSwing(true);
            }

        } else if (mode == 2) {
            if (isPortraitAngle(degrees)) {
                guideImage.setVisibility(INVISIBLE);
                guideBackground.setVisibility(INVISIBLE);

                stopAnimation();
            } else {
                guideImage.setVisibility(VISIBLE);
                guideBackground.setVisibility(VISIBLE);

                startSwing(false);
            }
        }

    }


    /**
     * Stops both sensor sources and the animator, so no callback or animation keeps updating a
     * view that has left the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        OrientationSensorManager.getInstance(getContext()).unregister(this);
        tiltSensor.disable();
        tiltSensor.clearCallback();

        stopAnimation();
    }

    @Override
    public void setOrientation(int degrees) {
        applyOrientation(degrees);
    }

    /**
     * Visibility follows OrientationSensorManager.isEnabled on every call, before the throttle
     * check. The text and animation work runs at most once per 500 ms.
     */
    private void updateAngles(double xDegree, double yDegree) {
        if (OrientationSensorManager.getInstance(this.getContext()).isEnabled()) {
            setVisibility(VISIBLE);
            if (System.currentTimeMillis() - lastUpdateTime < 500) {
                return;
            }
            lastUpdateTime = System.currentTimeMillis();
            //update ui
            xDegreeText.setText(String.valueOf((int) xDegree));
            yDegreeText.setText(String.valueOf((int) yDegree));

            int degree = 60;
            boolean vertical = (Math.abs(xDegree) <= toleranceDegrees && Math.abs(yDegree) <= toleranceDegrees);
            if (vertical) {
                orientationState = 0;
            } else {
                // Example: x=10, y=-3 is not level, and since |10| > |3| and x > 0 it gives state
                // 1, with an animation from 0 to 60 on the X axis. x=-2, y=-8 gives state 4, with
                // 0 to -60 on the Y axis.
                final boolean landscape = Math.abs(xDegree) > Math.abs(yDegree);
                if (landscape) {
                    orientationState = xDegree > 0 ? 1 : 2;
                } else {
                    orientationState = yDegree > 0 ? 3 : 4;
                }

            }

            if (orientationState != 0 && guideImage.getVisibility() != VISIBLE) {
                guideImage.setVisibility(VISIBLE);
                guideBackground.setVisibility(VISIBLE);
            }


            // A new animator is built only when the state changes, so a steady tilt keeps one
            // looping animation instead of restarting it on every update.
            if (orientationState != lastOrientationState) {
                lastOrientationState = orientationState;

                stopAnimation();
                // Level: clear any leftover tilt and hide the guide and the readouts. Returning
                // here skips building an animator, so animator stays null.
                if (orientationState == 0) {
                    guideImage.setRotationX(0);
                    guideImage.setRotationY(0);
                    guideImage.setVisibility(INVISIBLE);
                    guideBackground.setVisibility(INVISIBLE);

                    xDegreeText.setVisibility(INVISIBLE);
                    yDegreeText.setVisibility(INVISIBLE);
                    return;
                }

                guideImage.setVisibility(VISIBLE);
                guideBackground.setVisibility(VISIBLE);


                xDegreeText.setVisibility(VISIBLE);
                yDegreeText.setVisibility(VISIBLE);


                if (orientationState == 1 || orientationState == 3) {
                    animator = ValueAnimator.ofFloat(0, degree);
                } else if (orientationState == 2 || orientationState == 4) {
                    animator = ValueAnimator.ofFloat(0, -degree);
                }

                animator.setDuration(1000);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.addUpdateListener(new GuideTiltListener(this));
                animator.start();

            }
        } else {
            setVisibility(GONE);
        }

    }


    /**
     * Time in ms of the last update that passed the 500 ms throttle in updateAngles.
     */
    long lastUpdateTime;

    @Override
    public void onOrientationChanged(double xAngle, double yAngle, double rotation) {

        // The angles are negated before use and shifted by offsetX and offsetY, which start at 0.
        updateAngles(-xAngle + offsetX, -yAngle + offsetY);
    }


    /**
     * Builds a 1500 ms looping in-plane spin, to -90 for landscape and to 90 otherwise. It does
     * nothing while an animator exists, so stopAnimation must run first to change direction.
     */
    private void startSwing(boolean landscape) {
        if (animator == null) {
            int degree = 90;
            if (landscape) {
                animator = ValueAnimator.ofFloat(0, -degree);
            } else {
                animator = ValueAnimator.ofFloat(0, degree);
            }

            animator.setDuration(1500);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new GuideSpinListener(this));
            animator.start();
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private boolean isActive;
    private final boolean disabledFlag = false;
    private final String tag = "";

    /**
     * activeSwitch true switches to tilt input from OrientationSensorManager in mode 0 with
     * readouts shown, and is ignored if already active. Otherwise a nonzero newMode switches to
     * the OrientationListener with readouts hidden, and returns early if that mode is already set.
     * newMode 0 hides the view and stops both sources. Each path that does not return early
     * cancels the animator.
     */
    public void setGuideMode(boolean activeSwitch, int newMode) {

        if (activeSwitch) {
            if (isActive) {
                return;
            }

            isActive = true;
            lastOrientationState = 0;

            mode = 0;
            OrientationSensorManager.getInstance(getContext()).register(this);
            tiltSensor.disable();

            setVisibility(VISIBLE);

            xDegreeText.setVisibility(VISIBLE);
            yDegreeText.setVisibility(VISIBLE);


        } else if (newMode != 0) {
            if (this.mode == newMode) {
                return;
            }

            isActive = false;
            this.mode = newMode;
            tiltSensor.enable();
            OrientationSensorManager.getInstance(getContext()).unregister(this);
            setVisibility(VISIBLE);

            xDegreeText.setVisibility(INVISIBLE);
            yDegreeText.setVisibility(INVISIBLE);
        } else {
            isActive = false;
            this.mode = newMode;
            setVisibility(INVISIBLE);

            OrientationSensorManager.getInstance(getContext()).unregister(this);
            tiltSensor.disable();
        }

        stopAnimation();
    }

    /**
     * Inclusive ranges around 90 and 270. For example, 100 and 260 are landscape and 180 is not.
     */
    private boolean isLandscapeAngle(int angle) {
        return (angle >= 70 && angle <= 110) || (angle >= 250 && angle <= 290);
    }

    /**
     * True for 340 and above, 20 and below, or 160 to 200 inclusive. For example, 350 and 180
     * count as portrait and 90 does not.
     */
    private boolean isPortraitAngle(int angle) {
        return angle >= 340 || angle <= 20 || (angle >= 160 && angle <= 200);
    }


}
