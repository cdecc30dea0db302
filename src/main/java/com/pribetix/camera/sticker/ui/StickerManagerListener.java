/*
 * Reacts to sticker gestures for the fragment. After any placement or removal it recalculates the
 * fragment's offsets. A placement also first removes the presenter entry keyed by the entity's
 * z-order.
 */
package com.pribetix.camera.sticker.ui;

import com.pribetix.camera.sticker.gesture.StickerListener;
import com.pribetix.camera.sticker.gesture.StickerTouchListener;
import com.pribetix.coregraphics.render.BitmapEntity;

import kotlin.jvm.internal.Intrinsics;

public final class StickerManagerListener implements StickerListener {
    final StickerFragment fragment;

    @Override
    public void onStickerPlaced(StickerTouchListener manager, BitmapEntity entity) {
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        Intrinsics.checkParameterIsNotNull(entity, "entity");
        // The key is the decimal text of the z-order; for example, z-order 3 removes the entry
        // "3".
        StickerFragment.getPresenter(fragment).removeSticker(String.valueOf(entity.getZOrder()));
        // Runs after the presenter update, so the recalculated offsets already reflect the
        // removal.
        StickerFragment.refreshOffsets(fragment);
    }

    @Override
    public void onStickerRemoved(StickerTouchListener manager, BitmapEntity entity) {
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        Intrinsics.checkParameterIsNotNull(entity, "entity");
        StickerFragment.refreshOffsets(fragment);
    }

    @Override
    public void onTopicSelected(StickerTouchListener manager) {
        // Nothing happens beyond the null check.
        Intrinsics.checkParameterIsNotNull(manager, "manager");
    }

    StickerManagerListener(StickerFragment fragment) {
        this.fragment = fragment;
    }
}
