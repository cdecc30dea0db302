/*
 * Groups the four callback types through which the repository layer reports: three page loaders
 * with a hasMore flag, and one download listener.
 */
package com.pribetix.camera.sticker.repository;

import com.apollo.downloadlibrary.DownloadInfo;
import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.sticker.model.TopicInfo;

import java.util.List;

/**
 * Declares no methods of its own; the repositories implement it only so that the nested callback
 * types can be named without qualification.
 */
public interface StickerCallbacks {
    interface CategoryLoadCallback {

        void onCategoriesLoaded(List<CategoryInfo> category, boolean hasMore);

        void onError(ResponseCode errorCode);
    }

    /**
     * Delivers TopicInfo lists, while the word-sticker variant delivers StickerInfo lists.
     */
    interface StickerLoadCallback {
        void onStickersLoaded(int categoryId, List<TopicInfo> stickers, boolean hasMore);

        void onError(ResponseCode errorCode);
    }

    interface WordStickerLoadCallback {
        void onWordStickersLoaded(int categoryId, List<StickerInfo> stickers, boolean hasMore);

        void onError(ResponseCode errorCode);
    }

    interface StickerDownloadCallback {
        void onSuccess(String path);

        void onFailed(DownloadInfo downloadInfo);

        void onProgressUpdate(int progress);
    }
}
