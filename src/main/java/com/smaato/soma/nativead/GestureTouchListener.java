/*
 * Feeds each touch to a GestureDetector and records a TOUCH interaction on the native ad only when
 * the detector consumes the event.
 */
package com.smaato.soma.nativead;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.moat.analytics.mobile.sma.NativeDisplayTracker;

class GestureTouchListener implements View.OnTouchListener {
    final GestureDetector gestureDetector;
    final NativeAd nativeAd;

    GestureTouchListener(NativeAd nativeAd, GestureDetector gestureDetector) {
        this.nativeAd = nativeAd;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        if (handled) {
            nativeAd.trackInteraction(NativeDisplayTracker.MoatUserInteractionType.TOUCH);
        }
        // Returning the detector's result lets unconsumed events continue to the view's own
        // handling.
        return handled;
    }
}
