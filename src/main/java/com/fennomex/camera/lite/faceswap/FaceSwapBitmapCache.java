/*
 * Process-wide bitmap store for the face-swap screens, reached through INSTANCE. It holds two
 * kinds of bitmap: per-key results in an LRU cache bounded by total kilobytes, and a single bitmap
 * in cachedBitmap. The cache owns what it stores. Removal, eviction or replacement recycles the
 * old bitmap, and setCachedBitmap recycles the bitmap it replaces. putBitmap and getBitmap are
 * synchronized on INSTANCE, and clearCache empties both stores.
 */
package com.fennomex.camera.lite.faceswap;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FaceSwapBitmapCache {

    private static final String FACE_KEY = "face_key";
    public static final FaceSwapBitmapCache INSTANCE = new FaceSwapBitmapCache();
    private FaceSwapBitmapCache() {
    }

    private static final class LruBitmapCache extends LruCache<String, Bitmap> {
        public static final Companion Companion = new Companion(null);

        // A set bit 0 in the mask selects the default cache size
        public LruBitmapCache(int maxSize, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? Companion.defaultCacheSize() : maxSize);
        }

        public LruBitmapCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            Intrinsics.checkParameterIsNotNull(value, "value");
            // Each entry costs its size in kilobytes, matching the kilobyte budget from
            // defaultCacheSize. A 1080x1920 ARGB_8888 bitmap has 4320 row bytes, so it costs 4320
            // * 1920 / 1024 = 8100.
            return value.getRowBytes() * value.getHeight() / 1024;
        }

        @Override
        protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            Intrinsics.checkParameterIsNotNull(oldValue, "oldValue");
            super.entryRemoved(evicted, key, oldValue, newValue);
            oldValue.recycle();
            System.gc();
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * An eighth of the maximum heap, in kilobytes: a 256 MB heap gives 262144 / 8 = 32768
             * KB.
             */
            public final int defaultCacheSize() {
                return ((int) (Runtime.getRuntime().maxMemory() / 1024)) / 8;
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

        
    }

    public final Bitmap getCachedBitmap() {
        return cachedBitmap;
    }
    /**
     * Mask 1 selects the default size, so the 0 passed as maxSize is ignored.
     */
    private static final LruBitmapCache cache = new LruBitmapCache(0, 1, null);
    private static Bitmap cachedBitmap;
    /**
     * Keeps the first live bitmap for a key. If a bitmap is already present and not recycled, the
     * new one is not stored and stays with the caller; a recycled entry is replaced.
     */
    public final synchronized void putBitmap(String key, Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        Bitmap existing = cache.get(key);
        if (existing != null && !existing.isRecycled()) {
            return;
        }
        cache.put(key, bitmap);
    }

    /**
     * Returns null for an unknown key. It also returns null for a recycled entry and removes that
     * entry, so the next put for the key is stored.
     */
    public final synchronized Bitmap getBitmap(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Bitmap bitmap = cache.get(key);
        if (bitmap == null || !bitmap.isRecycled()) {
            return bitmap;
        }
        cache.remove(key);
        return null;
    }

    /**
     * evictAll runs entryRemoved for every entry, so all cached bitmaps are recycled along with
     * cachedBitmap.
     */
    public final void clearCache() {
        Bitmap bitmap = cachedBitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        cachedBitmap = null;
        cache.evictAll();
        System.gc();
    }

    /**
     * The previous bitmap is recycled before the new one is stored, so callers must stop using it.
     */
    public final void setCachedBitmap(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        Bitmap previous = cachedBitmap;
        if (previous != null) {
            previous.recycle();
        }
        cachedBitmap = bitmap;
    }
}
