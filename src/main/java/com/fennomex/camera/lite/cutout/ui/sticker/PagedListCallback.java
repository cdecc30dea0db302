/*
 * Keeps the page number with a topic list request so that its result or error is handed back to
 * the fragment for that same page. Unlike TabListCallback, it does not check whether the fragment
 * is attached.
 */
package com.fennomex.camera.lite.cutout.ui.sticker;

import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.sticker.callback.Callback2;
import com.fennomex.camera.lite.store.sticker.model.TopicInfo;

import java.util.List;

class PagedListCallback implements Callback2<List<TopicInfo>> {

    final StickerFragment owner;

    final int page;

    PagedListCallback(StickerFragment fragment, int page) {
        this.owner = fragment;
        this.page = page;
    }

    @Override
    public void onResult(List<TopicInfo> list, boolean onCache) {
        owner.updateStickerPageItems(list, onCache, page);
    }

    @Override
    public void onFailure(ResponseCode responseCode) {
        owner.handleLoadError(responseCode, page);
    }
}
