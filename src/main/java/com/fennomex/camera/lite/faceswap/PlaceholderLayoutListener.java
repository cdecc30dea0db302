/*
 * After the placeholder view is laid out, slides the drag panel down to the placeholder's top
 * minus a fixed top height. A boolean preference in the sticker_page store chooses the call. If
 * the flag is unset, the slide runs with the arguments 500 and 900 and the flag is then written
 * true. If it is set, the slide runs with zeros.
 */
package com.fennomex.camera.lite.faceswap;

import android.view.View;
import android.view.ViewTreeObserver;

import com.fennomex.camera.common.preferences.PreferenceHelper;
import com.fennomex.camera.lite.store.view.DragFrameLayout;

public final class PlaceholderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FaceSwapEditActivity activity;

    @Override
    public void onGlobalLayout() {
        if (!this.activity.isFinishing()) {
            View view = this.activity.findCachedViewById(R.id.placeholder_view);
            // The listener removes itself before any animation, so later layout passes do not
            // start the slide again.
            view.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
            // Animate the panel only the first time the page is shown
            if (PreferenceHelper.getBoolean2("sticker_page", this.activity.getContext(), "first_in_sticker", false)) {
                DragFrameLayout dragFrameLayout = (DragFrameLayout) this.activity.findCachedViewById(R.id.drag_layout);
                View placeholderView = this.activity.findCachedViewById(R.id.placeholder_view);
                // Example target: a placeholder top of 800 px and a face_top_height of 120 px
                // gives 680.
                dragFrameLayout.animateDown(((float) placeholderView.getTop()) - this.activity.getContext().getResources().getDimension(R.dimen.face_top_height), 0, 0);
                return;
            }
            PreferenceHelper.putBoolean("sticker_page", this.activity.getContext(), "first_in_sticker", true);
            ((DragFrameLayout) this.activity.findCachedViewById(R.id.drag_layout)).animateDown((((float) this.activity.findCachedViewById(R.id.placeholder_view).getTop()) - this.activity.getContext().getResources().getDimension(R.dimen.face_top_height)), 500, 900);
        }
    }

    PlaceholderLayoutListener(FaceSwapEditActivity activity) {
        this.activity = activity;
    }
}
