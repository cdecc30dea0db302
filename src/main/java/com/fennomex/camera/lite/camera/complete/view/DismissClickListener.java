/*
 * Click handler for the tip's confirm button. It dismisses the tip, which removes it and updates
 * the preference flag.
 */
package com.fennomex.camera.lite.camera.complete.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ClassicModeTipView tipView;

    DismissClickListener(ClassicModeTipView classicModeTipView) {
        this.tipView = classicModeTipView;
    }

    @Override
    public void onClick(View view) {
        this.tipView.dismiss();
    }
}
