/*
 * When run, places the ad's clickGuard view into group, sized to the group when it has been laid
 * out.
 */
package org.galvalor.stark.facebook.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * 纯runnable
 */
class NativeAddViewRunnable implements Runnable {

    NativeAddViewRunnable(FacebookNative.FbStaticNativeAd ad, ViewGroup group, View view) {
        this.ad = ad;
        this.group = group;
        this.view = view;
    }

    @Override
    public void run() {
        if (ad.clickGuard != null) {
            // Removing first lets the guard be re-added on top; if it still has a parent
            // afterwards, it belongs to another group and is left there.
            group.removeView(ad.clickGuard);
            if (ad.clickGuard.getParent() == null) {
                try {
                    // A group that has not been laid out yet reports zero size, so the guard
                    // borrows view's layout params; otherwise it gets the group's exact size, such
                    // as 320 by 50.
                    if (group.getWidth() == 0 || group.getHeight() == 0) {
                        group.addView(ad.clickGuard, view.getLayoutParams());
                    } else {
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(group.getWidth(), group.getHeight());
                        group.addView(ad.clickGuard, layoutParams);
                    }
                } catch (Throwable ignore) {

                }
            }
        }
    }

    final ViewGroup group;
    final View view;
    final FacebookNative.FbStaticNativeAd ad;
}
