/*
 * Routes a tap on the save control to BlurControlView.saveBlur. DebouncingOnClickListener ignores
 * further clicks until its main-thread re-enable post has run, so rapid repeat taps trigger only
 * one save.
 */
package com.fennomex.camera.lite.blur;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SaveBlurClickListener extends DebouncingOnClickListener {
    final BlurControlView_ViewBinding binding;
    final BlurControlView view;

    SaveBlurClickListener(BlurControlView_ViewBinding blurControlView_ViewBinding, BlurControlView blurControlView) {
        this.binding = blurControlView_ViewBinding;
        this.view = blurControlView;
    }

    @Override
    public void doClick(View v) {
        this.view.saveBlur();
    }
}
