/*
 * Ties a sticker list request to a tab position so the fragment updates, or reports an error for,
 * that same position. The onCache flag is passed through unchanged, and unlike TabListCallback it
 * does not check attachment itself.
 */
package com.fennomex.camera.lite.cutout.ui.sticker;

import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.sticker.callback.Callback2;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

import java.util.List;

class TabPageCallback implements Callback2<List<StickerInfo>> {

    final StickerFragment owner;

    final int position;

    TabPageCallback(StickerFragment fragment, int position) {
        this.owner = fragment;
        this.position = position;
    }

    @Override
    public void onResult(List<StickerInfo> list, boolean onCache) {
        owner.updateStickerPage(list, onCache, position);
    }

    @Override
    public void onFailure(ResponseCode responseCode) {
        owner.handleLoadError(responseCode, position);
    }
}
