/*
 * Snapshots one sticker's transform and content for the edit history. The bitmap goes into the
 * shared cache under a unique generated key, and the matrix is copied so later moves of the live
 * sticker leave the snapshot unchanged. createFromSticker builds a new snapshot, and bindSticker
 * refreshes an existing one the same way. copy duplicates a snapshot but keeps the same cache key.
 */
package com.fennomex.camera.lite.cutout.state;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.fennomex.camera.lite.cutout.ui.helper.CutoutCacheManager;
import com.fennomex.camera.lite.model.sticker.StickerText;
import com.fennomex.camera.lite.sticker.BitmapSticker;
import com.fennomex.camera.lite.sticker.Sticker;

public class StickerItem {
    public String cacheKey;
    public StickerText stickerData;
    public float scale;
    public Matrix matrix;
    /**
     * layer holds the value returned by the sticker's getAlpha.
     */
    public int layer;
    public boolean mirrored;
    public MenuBean menu;

    public StickerItem copy() {
        StickerItem newItem = new StickerItem();
        newItem.scale = scale;
        newItem.cacheKey = cacheKey;
        newItem.matrix = new Matrix(matrix);
        newItem.layer = layer;
        newItem.mirrored = mirrored;
        newItem.menu = menu;
        // stickerData is deep-copied when present, so edits to the copy's text data leave the
        // original unchanged.
        newItem.stickerData = stickerData != null ? stickerData.copy() : null;
        return newItem;
    }

    public Bitmap loadBitmap() {
        CutoutCacheManager cache = CutoutCacheManager.getInstance();
        Bitmap bitmap = cache.getBitmap(cacheKey);
        return bitmap;
    }

    @Override
    public String toString() {
        return "{menuId=" + menu.menuId + ";sticker=(" + stickerData + ")}";
    }

    public void bindSticker(Sticker sticker, MenuBean menu) {
        this.menu = menu;
        this.scale = sticker.getScale();
        this.matrix = new Matrix(sticker.getMatrix());
        this.layer = sticker.getAlpha();
        this.mirrored = sticker.isFlippedHorizontal();
        if(sticker instanceof BitmapSticker) {
            // A copy of the sticker info is kept, as in createFromSticker.
            StickerText info = ((BitmapSticker) sticker).getStickerInfo();
            stickerData = info != null ? info.copy() : null;
        }

        Bitmap bitmap = sticker.getBitmap();
        CutoutCacheManager cache = CutoutCacheManager.getInstance();
        // The key is based on the current millisecond time and is kept distinct from earlier keys.
        this.cacheKey = nextCacheKey();
        cache.putBitmap(cacheKey, bitmap);
    }

    private static long sLastKey;

    /**
     * Keys are strictly increasing. If the clock has not moved past the last key, the last key
     * plus one is used, e.g. two calls in millisecond 500 give "500" and then "501". synchronized
     * keeps two threads from reading the same sLastKey.
     */
    private static synchronized String nextCacheKey() {
        long now = System.currentTimeMillis();
        if(now <= sLastKey) {
            now = sLastKey + 1;
        }
        sLastKey = now;
        return now + "";
    }

    public static StickerItem createFromSticker(Sticker sticker, Bitmap bitmap, MenuBean menu) {
        if(sticker == null) {
            return null;
        }
        // A bitmap passed in takes precedence over the sticker's own bitmap. If neither exists, no
        // item is made and nothing is cached.
        if(bitmap == null) {
            bitmap = sticker.getBitmap();
        }
        if(bitmap == null) {
            return null;
        }
        StickerItem item = new StickerItem();
        item.menu = menu;
        item.scale = sticker.getScale();
        item.layer = sticker.getAlpha();
        item.matrix = new Matrix(sticker.getMatrix());
        item.mirrored = sticker.isFlippedHorizontal();
        CutoutCacheManager cache = CutoutCacheManager.getInstance();
        item.cacheKey = nextCacheKey();
        cache.putBitmap(item.cacheKey, bitmap);
        if(sticker instanceof BitmapSticker) {
            BitmapSticker s = (BitmapSticker) sticker;
            if(s.getStickerInfo() != null) {
                item.stickerData = s.getStickerInfo().copy();
            }
        }
        return item;
    }
}
