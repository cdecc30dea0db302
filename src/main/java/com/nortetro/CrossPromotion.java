/*
 * Process-wide singleton that holds the image loader used for cross-promotion images. get creates
 * the instance lazily, using double-checked locking on a volatile field. getImageLoader falls back
 * to a loader that does nothing when none was set, so callers never receive null.
 */
package com.nortetro;

import android.widget.ImageView;

public class CrossPromotion {

    private static volatile CrossPromotion instance;

    private ImageLoader imageLoader;

    private CrossPromotion() {
        // Rejects a second construction, for example one made through reflection after get has
        // already run.
        if (instance != null) {
            throw new RuntimeException("Use get() method to get the single instance of CrossPromotion class.");
        }
    }

    public static CrossPromotion get() {
        if (instance == null) {
            synchronized (CrossPromotion.class) {
                if (instance == null) {
                    instance = new CrossPromotion();
                }
            }
        }

        return instance;
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader() {

                @Override
                public void load(String url, int placeholder, ImageView imageView) {
                    // do nothing
                }
            };
        }

        return imageLoader;
    }

    public CrossPromotion setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }
}
