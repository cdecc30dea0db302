/*
 * Runs FilterProcessor.renderFilter with one filter on a background task. It filters the
 * background bitmap when asked and every sticker bitmap, then packs the results into an
 * AllFilterMode. FilterProcessor.applyAllFilters submits it for any filter whose type is not 2,
 * and a continuation then hands the result to the UI thread.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.model.filter.helper.Filter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

class ArtFilterAllCallable implements Callable<FilterProcessor.AllFilterMode> {
    final FilterProcessor owner;
    final Bitmap sourceBitmap;
    final Filter filter;
    /**
     * Raw map from each sticker's MenuBean to its original bitmap; the result map reuses the same
     * keys for the rendered copies.
     */
    final Map stickerBitmaps;
    final boolean filterBackground;

    ArtFilterAllCallable(FilterProcessor filterProcessor, boolean filterBackground, Bitmap bitmap, Filter filter, Map map) {
        this.owner = filterProcessor;
        this.filterBackground = filterBackground;
        this.sourceBitmap = bitmap;
        this.filter = filter;
        this.stickerBitmaps = map;
    }

    @Override
    public FilterProcessor.AllFilterMode call() {
        FilterProcessor.AllFilterMode allFilterMode = this.owner.new AllFilterMode();
        // With the flag off, the result's background stays null and only the stickers are
        // filtered.
        if (this.filterBackground) {
            allFilterMode.bitmap = this.owner.renderFilter(this.sourceBitmap, this.filter);
        }
        Map<MenuBean, Bitmap> hashMap = new HashMap<>();
        Set<MenuBean> keySet = this.stickerBitmaps.keySet();
        if (keySet != null) {
            for (MenuBean menuBean : keySet) {
                Bitmap bitmap = (Bitmap) this.stickerBitmaps.get(menuBean);
                hashMap.put(menuBean, this.owner.renderFilter(bitmap, this.filter));
            }
        }
        allFilterMode.stickerBitmaps = hashMap;
        return allFilterMode;
    }
}
