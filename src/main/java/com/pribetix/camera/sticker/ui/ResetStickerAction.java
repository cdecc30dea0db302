/*
 * A no-argument Kotlin callback that marks the fragment ready and then makes its presenter reload.
 * invoke returns Unit, as Function0 requires.
 */
package com.pribetix.camera.sticker.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ResetStickerAction extends Lambda<Unit> implements Function0<Unit> {
    final StickerFragment fragment;

    @Override
    public Unit invoke() {
        this.applyDefaults();
        return Unit.INSTANCE;
    }

    public final void applyDefaults() {
        StickerFragment.setReady(fragment, true);
        StickerFragment.getPresenter(fragment).onReload();
    }

    ResetStickerAction(StickerFragment fragment) {
        // The arity 0 passed to Lambda matches Function0.
        super(0);

        this.fragment = fragment;
    }
}
