/*
 * View-side contract that receives sticker store data. Categories, topics and stickers arrive as
 * pages with a hasMore flag, and download progress, errors and completion for each item are
 * reported by list position and sticker id. It extends the Callback2 from base.core, which is a
 * different type from the store.sticker.callback Callback2 that the repository adapters implement.
 */
package com.pribetix.camera.sticker;

import android.graphics.Bitmap;

import com.apollo.downloadlibrary.DownloadInfo;
import com.pribetix.camera.sticker.gesture.StickerResultCode;
import com.fennomex.camera.base.core.Callback2;
import com.fennomex.camera.base.core.Startable;
import com.fennomex.camera.lite.model.ImagePathHolder;
import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.sticker.model.TopicInfo;

import java.util.List;

public interface StickerListView extends Callback2<Startable> {

    String getCategoryId();

    void showCategories(List<CategoryInfo> response, boolean hasMore);

    boolean isActive();

    boolean isReady();

    int getStickerCount();

    /**
     * Takes StickerInfo lists, whereas showTopics takes TopicInfo lists for the same kind of
     * category id.
     */
    void showStickers(int categoryId, List<StickerInfo> response, boolean hasMore);

    void showError(String message);

    void showPreview(Bitmap bitmap);

    void showImage(ImagePathHolder imagePathHolder, String stickerId);

    void showResult(StickerResultCode code, Integer resource);

    void showLoading();

    void updateProgress(int position, String stickerId, int progress);

    void showDownloadError(int position, String stickerId, DownloadInfo downloadInfo);

    void showDownloaded(int position, String stickerId, String filePath);

    void showStickerPreview(StickerInfo stickerInfo, Bitmap bitmap);

    void showTopics(int categoryId, List<TopicInfo> response, boolean hasMore);
}
