/*
 * Background task for type 2 filters applied to the whole edit. It runs BitmapStyleFilter's
 * style-with-alpha-fix, using the style index derived from the filter, over the background when
 * asked and over each sticker bitmap. It returns the results in an AllFilterMode. The styled
 * background is copied into a mutable ARGB_8888 bitmap; sticker results are stored as returned.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.utils.BitmapStyleFilter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

class FilterAllCallable implements Callable<FilterProcessor.AllFilterMode> {
    /**
     * 背景图
     */
    final Bitmap sourceBitmap;

    /**
     * 所属的滤镜处理器
     */
    final FilterProcessor owner;

    /**
     * 应用滤镜
     */
    final Filter filter;

    /**
     * 贴纸
     */
    final Map stickerBitmaps;

    /**
     * 是否应用背景
     */
    final boolean applyArtFilter;

    FilterAllCallable(FilterProcessor filterProcessor, boolean applyArtFilter, Bitmap bitmap, Filter filter, Map map) {
        this.owner = filterProcessor;
        this.applyArtFilter = applyArtFilter;
        this.sourceBitmap = bitmap;
        this.filter = filter;
        this.stickerBitmaps = map;
    }

    @Override
    public FilterProcessor.AllFilterMode call() {
        // One BitmapStyleFilter, built from the application context, serves the background and
        // every sticker in this call.
        BitmapStyleFilter bitmapStyleFilter = new BitmapStyleFilter(MainApplication.getAppContext());
        // The background passes false as the last argument while stickers pass true. With
        // applyArtFilter off, both the styled bitmap and its copy are null.
        Bitmap styled = this.applyArtFilter ? bitmapStyleFilter.applyStyleWithAlphaFix(this.sourceBitmap, BitmapStyleFilter.getStyleIndex(this.filter), false) : null;
        Bitmap copy = styled != null ? styled.copy(Bitmap.Config.ARGB_8888, true) : null;
        Map<MenuBean, Bitmap> hashMap = new HashMap<>();
        Set<MenuBean> keySet = this.stickerBitmaps.keySet();
        if (keySet != null) {
            for (MenuBean menuBean : keySet) {
                hashMap.put(menuBean, bitmapStyleFilter.applyStyleWithAlphaFix((Bitmap) this.stickerBitmaps.get(menuBean), BitmapStyleFilter.getStyleIndex(this.filter), true));
            }
        }
        FilterProcessor.AllFilterMode allFilterMode = this.owner.new AllFilterMode();
        allFilterMode.bitmap = copy;
        allFilterMode.stickerBitmaps = hashMap;
        return allFilterMode;
    }
}
