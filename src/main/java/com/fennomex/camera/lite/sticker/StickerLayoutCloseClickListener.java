/*
 * Forwards a click to StickerLayout.onClickClose. It extends ButterKnife's
 * DebouncingOnClickListener, which suppresses rapid repeated clicks.
 */
package com.fennomex.camera.lite.sticker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StickerLayoutCloseClickListener extends DebouncingOnClickListener {
    final StickerLayout_ViewBinding binding;
    final StickerLayout sticker;

    StickerLayoutCloseClickListener(StickerLayout_ViewBinding binding, StickerLayout sticker) {
        this.binding = binding;
        this.sticker = sticker;
    }

    @Override
    public void doClick(View view) {
        this.sticker.onClickClose();
    }
}
