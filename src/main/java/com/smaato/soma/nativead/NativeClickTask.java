/*
 * Handles a click on a native ad element: opens the listener's click URL when one is set, then
 * records the click tracker and a CLICK interaction on the listener's native ad.
 */
package com.smaato.soma.nativead;

import com.moat.analytics.mobile.sma.NativeDisplayTracker;
import com.smaato.soma.ClickHandler;
import com.smaato.soma.SafeTask;

class NativeClickTask extends SafeTask<Void> {
    final NativeAd.CommonOnClickListener listener;

    NativeClickTask(NativeAd.CommonOnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    @Override
    public Void process() {
        // Open the clickUrl if it is available
        if (listener.clickUrl != null) {
            ClickHandler.openUrl(listener.clickUrl, listener.nativeAd.context);
        }

        // Tracking runs even when no URL was opened.
        listener.nativeAd.trackClick(listener.clickTracker);
        listener.nativeAd.trackInteraction(NativeDisplayTracker.MoatUserInteractionType.CLICK);
        return null;
    }
}
