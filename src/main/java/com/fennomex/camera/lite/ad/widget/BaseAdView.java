/*
 * Base for frame-layout ad views that hold one NativeAd2 and draw it through the subclass hook
 * bindAd. setNativeAd stores the ad and then calls bindAd, so each subclass reads the shared
 * nativeAd field only inside that hook.
 */
package com.fennomex.camera.lite.ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.galvalor.stark.openapi.NativeAd2;

public abstract class BaseAdView extends FrameLayout {

    /**
     * Stays null until setNativeAd receives a non-null ad; every subclass shown here checks it for
     * null in bindAd.
     */
    protected NativeAd2 nativeAd;

    // A null ad keeps the current one; the view is bound again either way.
    public void setNativeAd(NativeAd2 nativeAd){
        if (nativeAd != null) {
            this.nativeAd = nativeAd;
        }
        bindAd();
    }

    protected abstract void bindAd();

    public BaseAdView(Context context) {
        super(context);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
