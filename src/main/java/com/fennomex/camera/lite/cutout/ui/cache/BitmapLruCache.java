/*
 * LRU map from string keys to bitmaps, with each entry's size counted in whole kilobytes.
 */
package com.fennomex.camera.lite.cutout.ui.cache;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {

    final MemoryBitmapCache owner;

    BitmapLruCache(MemoryBitmapCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // The integer division rounds down, so a 4,000-byte bitmap counts as 3 and one under 1,024
        // bytes counts as 0.
        return value.getByteCount() / 1024;
    }
}
