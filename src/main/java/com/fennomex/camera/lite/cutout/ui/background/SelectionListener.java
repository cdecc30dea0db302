/*
 * Receives each picked resource together with the flag its tab reported.
 */
package com.fennomex.camera.lite.cutout.ui.background;

import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

public interface SelectionListener {
    void onSelectionChanged(StickerInfo resource, boolean can);
}
