/*
 * Holds one background choice for the cutout editor in one of three forms: an image file path, a
 * bitmap held in the shared cache under a generated key, or transparent. The static factories
 * build fresh instances, while the set methods overwrite an existing instance in place. copy takes
 * a field-by-field snapshot, so an old state survives later set calls. Only the cache key is
 * stored, not the bitmap, so loadBitmap reads the bitmap back from the cache manager.
 */
package com.fennomex.camera.lite.cutout.state;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.cutout.ui.helper.CutoutCacheManager;

import java.io.File;

/**
 * 背景
 */
public class BackgroundBean {
    public boolean fromFile;
    public boolean transparent;
    public String filePath;
    public String cacheKey;
    public String sourceTag;

    private BackgroundBean() {
    }

    public static BackgroundBean createFromFile(String path, String tag) {
        BackgroundBean bean = new BackgroundBean();
        bean.fromFile = true;
        bean.filePath = path;
        bean.cacheKey = null;
        bean.sourceTag = tag;
        return bean;
    }

    public void setFromFile(String path, String tag) {
        fromFile = true;
        filePath = path;
        cacheKey = null;
        transparent = false;
        sourceTag = tag;
    }

    /**
     * File and transparent beans set cacheKey to null, so only a bitmap-based bean has a key to
     * look up here.
     */
    public Bitmap loadBitmap() {
        CutoutCacheManager cache = CutoutCacheManager.getInstance();
        Bitmap bitmap = cache.getBitmap(cacheKey);
        return bitmap;
    }

    public void setTransparent() {
        fromFile = false;
        filePath = null;
        cacheKey = null;
        transparent = true;
        sourceTag = "transparent_bg";
    }

    @Override
    public String toString() {
        // Transparent is tested first, so it wins over the other flags. A bitmap bean, with
        // neither flag set, falls through to the cache-key branch.
        if(transparent) {
            return "{BackgroundBean: isTranslate}";
        } else if(fromFile) {
            File f = new File(filePath);
            return "{BackgroundBean = " + f.getName() + "}";
        } else {
            return "{BackgroundBean cacheKey:" + cacheKey + "}";
        }
    }

    public static BackgroundBean createFromBitmap(Bitmap bitmap, String tag) {
        BackgroundBean bean = new BackgroundBean();
        bean.fromFile = false;
        bean.filePath = null;
        bean.sourceTag = tag;
        CutoutCacheManager cache = CutoutCacheManager.getInstance();
        // The key joins the millisecond time with the tag, e.g. time 1234 and tag "bg" give
        // "1234bg".
        bean.cacheKey = System.currentTimeMillis() + tag;
        cache.putBitmap(bean.cacheKey, bitmap);
        return bean;
    }

    public void setFromBitmap(Bitmap bitmap, String tag) {
        fromFile = false;
        filePath = null;
        transparent = false;
        sourceTag = tag;

        // A null bitmap still clears the path and flags, but it leaves the previous cacheKey as it
        // was, so the bean keeps pointing at the bitmap cached earlier.
        if(bitmap == null) {
            return;
        }

        CutoutCacheManager cache = CutoutCacheManager.getInstance();
        cacheKey = System.currentTimeMillis() + tag;
        cache.putBitmap(cacheKey, bitmap);
    }

    public static BackgroundBean createTransparent() {
        BackgroundBean bean = new BackgroundBean();
        bean.fromFile = false;
        bean.filePath = null;
        bean.transparent = true;
        bean.sourceTag = "transparent_bg";
        return bean;
    }

    /**
     * The copy shares the cacheKey string, so both beans read the same cached bitmap and nothing
     * in the cache is duplicated.
     */
    public BackgroundBean copy() {
        BackgroundBean newBean = new BackgroundBean();
        newBean.fromFile = fromFile;
        newBean.filePath = filePath;
        newBean.cacheKey = cacheKey;
        newBean.transparent = transparent;
        newBean.sourceTag = sourceTag;
        return newBean;
    }
}
