/*
 * One-shot layout listener: on the first global layout of shareContent it removes itself, using
 * the API 16 method where available, then starts the slide-in unless the activity is finishing, by
 * which time the panel height is measured.
 */
package com.fennomex.camera.lite.socialshare;

import android.os.Build;
import android.view.ViewTreeObserver;

class ContentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PickShareAppActivity activity;

    ContentLayoutListener(PickShareAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.shareContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            activity.shareContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        if (!activity.isFinishing()) {
            activity.slideInShareView();
        }
    }
}
