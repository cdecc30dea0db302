/*
 * Routes a tap on the line control to BlurControlView.clickLine. DebouncingOnClickListener ignores
 * further clicks until its main-thread re-enable post has run, so rapid repeat taps reach
 * clickLine once.
 */
package com.fennomex.camera.lite.blur;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LineClickListener extends DebouncingOnClickListener {
    final BlurControlView_ViewBinding binding;
    final BlurControlView view;

    LineClickListener(BlurControlView_ViewBinding blurControlView_ViewBinding, BlurControlView blurControlView) {
        this.binding = blurControlView_ViewBinding;
        this.view = blurControlView;
    }

    @Override
    public void doClick(View v) {
        this.view.clickLine();
    }
}
