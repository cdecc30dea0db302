/*
 * Handles the result of applying filters to the whole scene. The owner takes the new base bitmap
 * and the per-menu bitmap cache, and the canvas shows the base bitmap when one exists. Each
 * sticker that has a view then gets its cached filtered source, the stickers are reset and the
 * loading overlay is hidden.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.cutout.state.StickerEntry;
import com.fennomex.camera.lite.cutout.ui.CutOutEditCanvasView;
import com.fennomex.camera.lite.cutout.ui.loading.OperationLoadingLayout;

import java.util.List;
import java.util.Map;

class FilterAllCallback implements FilterProcessor.FilterAllApplyCallback {
    final FilterProcessor owner;
    final CutOutEditCanvasView view;
    final List filters;
    final OperationLoadingLayout loadingLayout;

    FilterAllCallback(FilterProcessor owner, CutOutEditCanvasView view, List filters, OperationLoadingLayout loadingLayout) {
        this.owner = owner;
        this.view = view;
        this.filters = filters;
        this.loadingLayout = loadingLayout;
    }


    @Override
    public void onAllFiltersApplied(Bitmap bitmap, Map<MenuBean, Bitmap> cached) {
        owner.filteredBitmap = bitmap;
        // Stored before the loop, because the loop reads the cache through the owner rather than
        // through the parameter.
        owner.cachedBitmaps = cached;
        if (bitmap != null) {
            view.setBitmap(bitmap);
        }
        // The raw list is cast to StickerEntry. Each entry's MenuBean is the cache key, so a
        // sticker whose MenuBean has no cache entry is given null as its source bitmap.
        for (StickerEntry stickerEntry : (List<StickerEntry>) filters) {
            if (stickerEntry.view != null) {
                MenuBean menuBean = stickerEntry.view.getData();
                Bitmap bitmapCatch = owner.cachedBitmaps.get(menuBean);
                stickerEntry.sticker.setSourceBitmap(bitmapCatch);
            }
        }
        view.resetStickers();
        loadingLayout.hide();
    }
}
