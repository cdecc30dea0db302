/*
 * Waits until the display image view has been laid out with a real height, stores that height on
 * the activity, and then unregisters itself so the height is measured once.
 */
package com.fennomex.camera.lite.faceswap;

import android.view.ViewTreeObserver;
import android.widget.ImageView;


public final class DisplayHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FaceSwapEditActivity activity;

    @Override
    public void onGlobalLayout() {
        ImageView imageView = (ImageView) this.activity.findCachedViewById(R.id.displayView);
        // A zero height means layout is not done yet, so the listener stays registered and checks
        // again on the next pass.
        if (imageView.getHeight() > 0) {
            FaceSwapEditActivity faceSwapEditActivity = this.activity;
            ImageView imageView2 = (ImageView) faceSwapEditActivity.findCachedViewById(R.id.displayView);
            FaceSwapEditActivity.setDisplayHeight(faceSwapEditActivity, imageView2.getHeight());
            ((ImageView) this.activity.findCachedViewById(R.id.displayView)).getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
        }
    }

    DisplayHeightListener(FaceSwapEditActivity activity) {
        this.activity = activity;
    }
}
