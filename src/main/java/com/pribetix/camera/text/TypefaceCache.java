/*
 * Loads typefaces from the app's assets by file name and keeps up to 16 of them in a static
 * LruCache, so repeated requests for one name reuse a single Typeface object. clearCache empties
 * the cache.
 */
package com.pribetix.camera.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TypefaceCache {
    private static final LruCache<String, Typeface> cache = new LruCache<>(16);

    public static final LruCache getCache() {
        return cache;
    }

    public static final class Companion {
        @Nullable
        public final Typeface loadTypeface(@NonNull Context context, @NonNull String name) {
            Typeface typeface = (Typeface) TypefaceCache.getCache().get(name);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), name);
                } catch (Exception e) {
                    // A failed load returns null and stores nothing, so the next request for that
                    // name tries the asset again.
                    return null;
                }
                TypefaceCache.getCache().put(name, typeface);
            }
            return typeface;
        }

        public final void clearCache() {
            TypefaceCache.getCache().evictAll();
        }

        private Companion() {
        }
    }


    @NonNull
    public static final Companion companion = new Companion();
}
