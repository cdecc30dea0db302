package com.pribetix.camera.sticker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.fennomex.camera.base.core.Startable;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

/**
 * Presenter of the sticker / status-text page, as its StickerListView sees it: page type and
 * names, paging, downloads, selection and the finished picture.
 */
public interface StickerListPresenter extends Startable {

    /**
     * Page type: 4 for stickers, 5 for status text.
     */
    Integer getStatus();

    String getStickerName();

    /**
     * Page name used in statistics and as the download source.
     */
    String getStickerPath();

    /**
     * "sticker" or "status_text".
     */
    String getStickerId();

    /**
     * Reads the page's arguments (from_source, is_sticker, background and sticker extras).
     */
    void onCreate(Bundle bundle);

    /**
     * Selects the sticker passed in the arguments again, once the background is ready.
     */
    void onReload();

    void loadStickerPage(int categoryId, int page);

    void downloadSticker(Activity activity, int position, String classifyName, StickerInfo sticker);

    void onStickerSelected(String classifyName, StickerInfo sticker);

    void removeSticker(String resourceId);

    /**
     * Saves the captured picture and hands the result to the view.
     */
    void processBitmap(Bitmap bitmap);
}
