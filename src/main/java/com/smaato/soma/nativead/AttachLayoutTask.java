/*
 * Registers a view as the native ad's layout only when it is a RelativeLayout; null or any other
 * view type is ignored without a log or error.
 */
package com.smaato.soma.nativead;

import android.view.View;
import android.widget.RelativeLayout;

import com.smaato.soma.SafeTask;

class AttachLayoutTask extends SafeTask<Void> {
    final NativeAd nativeAd;
    final View layout;

    AttachLayoutTask(NativeAd nativeAd, View layout) {
        this.nativeAd = nativeAd;
        this.layout = layout;
    }

    @Override
    public Void process() {
        if (layout != null && layout instanceof RelativeLayout) {
            nativeAd.registerLayout((RelativeLayout) layout);
        }
        return null;
    }
}
