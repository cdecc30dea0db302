/*
 * Routes a tap on the close control to BlurControlView.closeBlur. DebouncingOnClickListener
 * ignores further clicks until its main-thread re-enable post has run, so rapid repeat taps close
 * only once.
 */
package com.fennomex.camera.lite.blur;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseBlurClickListener extends DebouncingOnClickListener {
    final BlurControlView_ViewBinding binding;
    final BlurControlView view;

    CloseBlurClickListener(BlurControlView_ViewBinding blurControlView_ViewBinding, BlurControlView blurControlView) {
        this.binding = blurControlView_ViewBinding;
        this.view = blurControlView;
    }

    @Override
    public void doClick(View v) {
        this.view.closeBlur();
    }
}
