/*
 * Wraps a BitmapLruCache behind null checks; once clear has run, the cache is gone, so get and put
 * return null and remove does nothing.
 */
package com.fennomex.camera.lite.cutout.ui.cache;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class MemoryBitmapCache {

  private LruCache<String, Bitmap> cache;

  public MemoryBitmapCache() {
    this((int) Runtime.getRuntime().maxMemory() / 1024 / 8);
  }

  public MemoryBitmapCache(int maxSize) {
    cache = new BitmapLruCache(this, maxSize * 1024);
  }

  public Bitmap get(String key) {
    if (cache != null) {
      return cache.get(key);
    }
    return null;
  }

  public void clear() {
    if (cache != null) {
      cache.evictAll();
    }
    cache = null;
  }

  public void remove(String key) {
    if (cache != null) {
      cache.remove(key);
    }
  }

  /**
   * The existing entry wins: if the key is cached, that bitmap is returned and the new one is
   * dropped. Otherwise the new bitmap is stored and cache.put's previous value is returned.
   */
  public Bitmap put(String key, Bitmap bitmap) {
    Bitmap result = get(key);
    if (result == null && cache != null && bitmap != null) {
      result = cache.put(key, bitmap);
    }
    return result;
  }
}
