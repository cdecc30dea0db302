/*
 * Supplies an ImageLoader. A configured loader class is instantiated by reflection when one is
 * set; otherwise a Glide-backed loader is returned when Glide can be loaded.
 */
package org.galvalor.stark.util.imageloader;

import android.util.Log;

import org.galvalor.stark.common.image.adapter.glide.GlideImageLoader;
import org.galvalor.stark.openapi.ImageLoader;

public final class ImageLoaderFactory {
    public static final ImageLoaderFactory INSTANCE;
    /**
     * While null, createImageLoader uses the Glide default.
     */
    private static Class<? extends ImageLoader> imageLoaderClass;
    private static final boolean DEBUG = false;

    private static String TAG = "ImageLoadFactory";

    private ImageLoaderFactory() {
    }

    static {
        ImageLoaderFactory factory = new ImageLoaderFactory();
        INSTANCE = factory;
    }


    public final ImageLoader createDefaultImageLoader() {
        try {
            // forName returns or throws, so without Glide this ends in the catch and returns null.
            Class<?> glideClass = Class.forName("com.bumptech.glide.Glide");
            if (glideClass != null)
                return new GlideImageLoader();
            else
                return null;
        } catch (ClassNotFoundException e) {
            // DEBUG is constant false, so the log branch is never taken.
            if(!DEBUG) {
                return null;
            } else {
                Log.e(TAG, (new StringBuilder("#createDefaultImageLoader: Error ")).append(e).toString());
                return null;
            }
        }
    }

    public final ImageLoader createImageLoader() {
        Class<? extends ImageLoader> loaderClass = imageLoaderClass;
        if (loaderClass == null) {
            ImageLoader loader = createDefaultImageLoader();
            if (loader == null) {
                // With no configured class and no Glide, this throws instead of returning null.
                throw new IllegalArgumentException("Please select the default picture frame");
            }
            return loader;
        }
        try {
            // Needs an accessible no-argument constructor. On failure it falls back to the
            // default, which can return null here without throwing.
            return loaderClass.newInstance();
        } catch (InstantiationException e) {
            return createDefaultImageLoader();
        } catch (IllegalAccessException e) {
            return createDefaultImageLoader();
        }
    }

}
