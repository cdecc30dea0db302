/*
 * Forwards a click to StickerControlView.eraserClick. It extends ButterKnife's
 * DebouncingOnClickListener, which suppresses rapid repeated clicks.
 */
package com.fennomex.camera.lite.sticker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EraserClickListener extends DebouncingOnClickListener {
    final StickerControlView_ViewBinding binding;
    final StickerControlView view;

    EraserClickListener(StickerControlView_ViewBinding binding, StickerControlView view) {
        this.binding = binding;
        this.view = view;
    }

    @Override
    public void doClick(View view) {
        this.view.eraserClick();
    }
}
