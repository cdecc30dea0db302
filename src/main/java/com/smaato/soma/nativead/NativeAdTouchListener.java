/*
 * Consumes all touches on a view and turns each ACTION_UP into performClick, so the view's click
 * listener fires once per gesture.
 */
package com.smaato.soma.nativead;

import android.view.MotionEvent;
import android.view.View;

class NativeAdTouchListener implements View.OnTouchListener {
    final NativeAd nativeAd;

    NativeAdTouchListener(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.performClick();
        }
        return true;
    }
}
