/*
 * Relays background selection changes from the background picker to the owning AssetTabPanel's
 * callback, but only once the panel is initialized and a callback is set; earlier changes are
 * dropped.
 */
package com.fennomex.camera.lite.cutout.ui.edit;

import com.fennomex.camera.lite.cutout.ui.background.SelectionListener;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

class BackgroundSelectForwarder implements SelectionListener {
    final AssetTabPanel owner;

    BackgroundSelectForwarder(AssetTabPanel panel) {
        owner = panel;
    }

    @Override
    public void onSelectionChanged(StickerInfo info, boolean changed) {
        if (owner.initialized && owner.callback != null) {
            owner.callback.onSelectionChanged(info, changed);
        }
    }
}
