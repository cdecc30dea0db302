/*
 * Contract for a background picker page: it can set or clear its selected item, reset its category
 * by type, release resources and report picks to a listener.
 */
package com.fennomex.camera.lite.cutout.ui.background;

import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

public interface BackgroundTab {
    interface BackgroundResourceListener {
        void onResourceChanged(boolean selected, StickerInfo resource, BackgroundTab master);
    }

    void updateSelectedItem(int categoryId, String tag);
    void resetCategory(int type);
    void releaseResources();
}
