/*
 * Background job that fetches the selected store resource from the engine and, if there is one,
 * makes the presenter load it and report a click.
 */
package com.fennomex.camera.lite.faceswap;

import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

import kotlin.Unit;

import java.util.concurrent.Callable;

final class StickerInfoLoader implements Callable {
    final FaceSwapEditPresenter presenter;

    @Override
    public final Unit call() {
        FaceSwapBridge engine = FaceSwapManager.INSTANCE.getEngine();
        StickerInfo sticker;
        if (engine != null) {
            sticker = engine.getStoreResource();
        } else {
            sticker = null;
        }

        if (sticker != null) {
            this.presenter.setResource(sticker);
            this.presenter.reportStickerClick(sticker);
            return Unit.INSTANCE;
        } else {
            // With no engine or no resource it returns null instead of Unit and does nothing else.
            return null;
        }
    }

    StickerInfoLoader(FaceSwapEditPresenter presenter) {
        this.presenter = presenter;
    }
}
