/*
 * Records a TOUCH interaction for every motion event on the view and returns false, so the view's
 * own touch and click handling still runs.
 */
package com.smaato.soma.nativead;

import android.view.MotionEvent;
import android.view.View;

import com.moat.analytics.mobile.sma.NativeDisplayTracker;

class NativeAdClickListener implements View.OnTouchListener {
    final NativeAd nativeAd;

    NativeAdClickListener(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        nativeAd.trackInteraction(NativeDisplayTracker.MoatUserInteractionType.TOUCH);
        return false;
    }
}
