/*
 * Empty click handler that ShowTipRunnable sets on the clickable tip overlay; clicks on it do
 * nothing.
 */
package com.fennomex.camera.lite.camera.complete.view;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final ShowTipRunnable showTipRunnable;

    NoOpClickListener(ShowTipRunnable showTipRunnable) {
        this.showTipRunnable = showTipRunnable;
    }

    @Override
    public void onClick(View view) {
    }
}
