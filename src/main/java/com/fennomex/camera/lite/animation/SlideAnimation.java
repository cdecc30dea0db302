/*
 * Builds a TranslateAnimation with preset timing through a fluent Builder. Callers set the target
 * offsets, duration, fill and interpolator, then build() creates the animation and applies each
 * stored setting to it. A Builder left untouched gives a 400 ms run that starts after a 200 ms
 * offset and holds its end position.
 */
package com.fennomex.camera.lite.animation;

import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

public class SlideAnimation extends TranslateAnimation {

    /**
     * fromX, fromY, startOffset and listener have no setter, so every built animation starts at
     * offset 0,0 after 200 ms and is given the null listener.
     */
    public static class Builder {
        private Animation.AnimationListener listener;
        private Interpolator interpolator;
        private long duration;
        private long startOffset;
        private boolean fillAfter;
        private float fromX;
        private float toX;
        private float fromY;
        private float toY;

        /**
         * Offsets are the absolute pixel deltas taken by TranslateAnimation's four-float
         * constructor. They all start at 0, so a Builder with no setters called produces an
         * animation that does not move.
         */
        public Builder() {
            fromX = 0;
            toX = 0;
            fromY = 0;
            toY = 0;
            duration = 400;
            startOffset = 200;
            fillAfter = true;

        }

        public Builder setToX(float toX) {
            this.toX = toX;
            return this;
        }

        public Builder setToY(float toY) {
            this.toY = toY;
            return this;
        }


        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setFillAfter(boolean fill) {
            this.fillAfter = fill;
            return this;
        }

        public Builder setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }


        public SlideAnimation build() {
            SlideAnimation slideAnimation = new SlideAnimation(fromX, toX, fromY, toY);
            slideAnimation.setDuration(duration);
            slideAnimation.setStartOffset(startOffset);
            // A null interpolator is skipped, so leaving it unset keeps the animation's own
            // default.
            if (interpolator != null) {
                slideAnimation.setInterpolator(interpolator);
            }
            slideAnimation.setAnimationListener(listener);
            slideAnimation.setFillAfter(fillAfter);
            return slideAnimation;
        }
    }

    /**
     * Protected, so instances come from the Builder or from subclasses.
     */
    protected SlideAnimation(float fromX, float toX, float fromY, float toY) {
        super(fromX, toX, fromY, toY);
    }
}
