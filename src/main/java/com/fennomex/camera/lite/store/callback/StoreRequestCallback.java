package com.fennomex.camera.lite.store.callback;

import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

/**
 * Callbacks for store requests; requestType and id tell the receiver which request finished.
 */
public interface StoreRequestCallback {
    void onSuccess(int requestType, String id, StickerInfo stickerInfo);

    public void onFileReady(String downloadPath, String id);

    void onFailure(int requestType, String id, StickerInfo stickerInfo);

    public void onPageStart(int requestType, int startPosition);

}
