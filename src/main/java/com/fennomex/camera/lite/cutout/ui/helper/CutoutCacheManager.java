/*
 * Process-wide facade over the static BitmapCache, keyed by strings. The singleton exists so that
 * BitmapCache.init runs with the application context before any put, get or remove goes through
 * it, and clear forces a fresh init on next use.
 */
package com.fennomex.camera.lite.cutout.ui.helper;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.cutout.ui.helper.cache.BitmapCache;

public class CutoutCacheManager {

    private static CutoutCacheManager instance = null;

    private final String cacheKey = "";
    private final boolean debugEnabled = false;

    private CutoutCacheManager() {
        try {
            // An init failure is swallowed, and later cache calls still go ahead.
            BitmapCache.init(MainApplication.getAppContext());
        } catch (Exception e) {

        }
    }

    public static synchronized CutoutCacheManager getInstance() {
        if (instance == null) {
            synchronized (CutoutCacheManager.class) {
                if (instance == null) {
                    instance = new CutoutCacheManager();
                }
            }
        }
        return instance;
    }

    public void clear() {
        BitmapCache.clear();
        // Dropping the instance means the next getInstance builds a new manager and runs
        // BitmapCache.init again.
        instance = null;
    }

    public void removeBitmap(String key) {
        // Null keys are ignored here, while putBitmap and getBitmap pass keys through unchecked.
        if (key == null) {
            return;
        }

        BitmapCache.remove(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        BitmapCache.put(key, bitmap);
    }

    public Bitmap getBitmap(String key) {
        return BitmapCache.get(key);
    }
}
