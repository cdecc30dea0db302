/*
 * Global layout listener that waits until the take-picture button has been laid out, then removes
 * itself and moves the camera error hint if the fragment says it needs it.
 */
package com.pribetix.camera.view;

import android.view.ViewTreeObserver;

class TakePictureLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FaceSwapCameraFragment fragment;

    TakePictureLayoutListener(FaceSwapCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // A width of zero or less means layout is not done yet; the listener stays registered for
        // the next pass.
        if (fragment.takePictureButton.getWidth() <= 0) {
            return;
        }
        fragment.takePictureButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (!fragment.shouldRelayoutHint(fragment.mCameraErrorHint, fragment.takePictureButton)) {
            return;
        }
        fragment.relayoutHint();
    }
}
