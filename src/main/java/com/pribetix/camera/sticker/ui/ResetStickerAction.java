package com.pribetix.camera.sticker.ui;

import f.Unit;
import f.c.a.Function0;
import f.c.b.Lambda;

/**
 * No-argument callback that marks the fragment ready and then resets the presenter, in that order.
 */
final class ResetStickerAction extends Lambda implements Function0 {
    final StickerFragment fragment;

    @Override
    public Object invoke() {
        this.applyDefaults();
        return Unit.INSTANCE;
    }

    public final void applyDefaults() {
        StickerFragment.setReady(fragment, true);
        StickerFragment.getPresenter(fragment).reset();
    }

    ResetStickerAction(StickerFragment fragment) {
        super(0);

        this.fragment = fragment;
    }
}
