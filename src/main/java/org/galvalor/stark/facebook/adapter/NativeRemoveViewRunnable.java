/*
 * When run, removes the ad's clickGuard view from group, if both exist.
 */
package org.galvalor.stark.facebook.adapter;

import android.view.ViewGroup;

/**
 * 纯runnable
 */
class NativeRemoveViewRunnable implements Runnable {

    NativeRemoveViewRunnable(FacebookNative.FbStaticNativeAd ad, ViewGroup group) {
        this.ad = ad;
        this.group = group;
    }

    @Override
    public void run() {
        // Either value may be null, and the removal is then skipped.
        if (group != null && ad.clickGuard != null) {
            group.removeView(ad.clickGuard);
        }
    }

    final ViewGroup group;
    final FacebookNative.FbStaticNativeAd ad;

}
