/*
 * Click handler for the tip's mode-change prompt. It dismisses the tip, then asks the activity to
 * change the capture mode, but only when that activity is a CameraActivity.
 */
package com.fennomex.camera.lite.camera.complete.view;

import android.view.View;

import com.fennomex.camera.lite.activites.CameraActivity;

class ModeChangeClickListener implements View.OnClickListener {
    final ClassicModeTipView tipView;

    ModeChangeClickListener(ClassicModeTipView classicModeTipView) {
        this.tipView = classicModeTipView;
    }

    @Override
    public void onClick(View view) {
        this.tipView.dismiss();
        // Any other activity type only gets the dismissal.
        if (this.tipView.activity != null && (this.tipView.activity instanceof CameraActivity)) {
            ((CameraActivity) this.tipView.activity).changeCaptureMode();
        }
    }
}
