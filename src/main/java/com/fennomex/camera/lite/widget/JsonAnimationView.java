/*
 * A Lottie animation view that turns on hardware acceleration and merge paths and attaches an end
 * listener. On detach it cancels playback and removes any pending replay that is queued on its
 * handler.
 */
package com.fennomex.camera.lite.widget;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;

public class JsonAnimationView extends LottieAnimationView {

    public JsonAnimationView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }


    public JsonAnimationView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        useHardwareAcceleration();
        enableMergePathsForKitKatAndAbove(true);
        // The listener field is declared further down, but field initializers run before this
        // constructor body, so the field is non-null here.
        addAnimatorListener(animatorListener);
    }


    Handler handler;
    int interruptWaitTime;
    Runnable waitRunnable = this::playAnimation;
    static final Boolean DEBUG = false;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (DEBUG) Log.d("JsonAnimationView", "onDetachedFromWindow() ");
        cancelAnimation();
        animatorListener = null;
        if (null != handler) {
            handler.removeCallbacks(waitRunnable);
            handler = null;
        }
        waitRunnable = null;
    }

    public void setInterruptWaitTime(int interruptWaitTime) {
        this.interruptWaitTime = interruptWaitTime;
        if (null == handler) {
            // The no-argument Handler binds to the calling thread's Looper, so this must be called
            // on a thread that has one, normally the UI thread.
            handler = new Handler();
        }
    }
    private Animator.AnimatorListener animatorListener = new AnimationEndListener(this);
}
