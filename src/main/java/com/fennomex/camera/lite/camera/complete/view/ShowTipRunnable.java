/*
 * Runs 200 ms after ClassicModeTipView.show(). It adds the tip to its container full size and
 * fades it in. It does nothing if the activity is null or finishing, or if a view tagged as the
 * tip is already in that container.
 */
package com.fennomex.camera.lite.camera.complete.view;

import android.view.ViewGroup;

class ShowTipRunnable implements Runnable {
    final ClassicModeTipView tipView;

    ShowTipRunnable(ClassicModeTipView classicModeTipView) {
        this.tipView = classicModeTipView;
    }

    @Override
    public void run() {
        if (this.tipView.activity == null || this.tipView.activity.isFinishing()) {
            return;
        }
        // This tag lookup keeps a second tip out of the container when show() runs more than once.
        ClassicModeTipView classicModeTipView = (ClassicModeTipView) this.tipView.parentContainer.findViewWithTag("ClassicModeChangeTipView");
        if (classicModeTipView == null) {
            this.tipView.setTag("ClassicModeChangeTipView");
            this.tipView.setClickable(true);
            this.tipView.setOnClickListener(new NoOpClickListener(this));
            // -1 is MATCH_PARENT on both axes, so the tip covers the whole container.
            this.tipView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            this.tipView.parentContainer.addView(this.tipView);
            this.tipView.startFadeIn();
        }
    }
}
