package com.fennomex.camera.lite.store.callback;

import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

/**
 * Requests a store tab makes of its host: the next page of a category, a resource download, the
 * use of a resource, and the report of an asset tap.
 */
public interface StoreRequestCallback {
    void onLoadPage(int categoryId, int page);

    void onDownload(int categoryId, String tag, StickerInfo stickerInfo);

    void onSelect(int categoryId, String tag, StickerInfo stickerInfo);

    void onAssetClick(String assetId, String tag);
}
