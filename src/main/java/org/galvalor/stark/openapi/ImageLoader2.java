/*
 * Static helpers that hand image work to whatever loader ImageLoaderFactory creates, and each call
 * asks the factory for a loader again. loadImages wraps preloading in a callback that succeeds
 * only when every requested url came back as a bitmap. preload passes the caller's callback
 * straight through. loadImage binds one url to an ImageView, with an optional placeholder, error
 * drawable and callback. When the factory yields no loader, loadImages reports a failure, while
 * preload and loadImage do nothing and their callbacks never fire.
 */
package org.galvalor.stark.openapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;

import org.galvalor.stark.util.NullChecks;
import org.galvalor.stark.util.imageloader.ImageLoaderFactory;

public class ImageLoader2 {

    /** Hears a batch image load: the bitmaps by url, or why they could not be had. */
    public interface ImageListener {
        void onImageLoaded(HashMap<String, Bitmap> images);

        void onImageLoadFailed(Throwable throwable);
    }

    /**
     * Loads every url through the configured image loader; the listener gets all bitmaps once
     * they are in, or a failure when any is missing.
     */
    public static void loadImages(@NonNull Context context, @NonNull final ArrayList<String> urls, @NonNull final ImageListener listener) {
        ImageLoader imageLoader = ImageLoaderFactory.INSTANCE.createImageLoader();
        if (imageLoader == null) {
            listener.onImageLoadFailed(new IllegalStateException("no image loader"));
            return;
        }
        // onStart is left empty, because only the final list matters here.
        imageLoader.preloadImages(context, urls, new PreloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoaded(ArrayList<AdImage> images) {
                // Only entries whose drawable is a BitmapDrawable are kept, keyed by their url. A
                // later image with the same url replaces an earlier one.
                HashMap<String, Bitmap> bitmaps = new HashMap<>();
                if (images != null) {
                    for (AdImage image : images) {
                        if (image != null && image.getDrawable() instanceof BitmapDrawable) {
                            bitmaps.put(image.getUrl(), ((BitmapDrawable) image.getDrawable()).getBitmap());
                        }
                    }
                }
                // For urls [a, b] where only a decoded to a bitmap, the key set lacks b, so the
                // listener gets a failure and no partial map. An empty url list always passes,
                // with whatever map was built.
                if (bitmaps.keySet().containsAll(urls)) {
                    listener.onImageLoaded(bitmaps);
                } else {
                    listener.onImageLoadFailed(new IllegalStateException("images missing"));
                }
            }
        });
    }

    public static void preload(@NonNull Context contex, @NonNull ArrayList<String> arrayList, @NonNull PreloadCallback preloadCallback) {
        ImageLoader imageLoader = ImageLoaderFactory.INSTANCE.createImageLoader();
        if (imageLoader != null) {
            imageLoader.preloadImages(contex, arrayList, preloadCallback);
        }
    }

    /**
     * A null url shows the placeholder, which is null when the shorter overloads are used. A null
     * view or a missing loader returns without calling loadCallback. The loader is given the
     * application context rather than the view's own context.
     */
    public static void loadImage(@NonNull ImageView imageView, @NonNull String imgUrl, Drawable error, Drawable placeholder, LoadCallback loadCallback) {
        if (!NullChecks.NoThrow.checkNotNull(imageView, "Cannot load image into null ImageView")) {
            return;
        }
        if (!NullChecks.NoThrow.checkNotNull(imgUrl, "Cannot load image with null url")) {
            imageView.setImageDrawable(placeholder);
            return;
        }
        ImageLoader imageLoader = ImageLoaderFactory.INSTANCE.createImageLoader();
        if (!(imageView.getContext() == null || imageLoader == null)) {
            imageLoader.loadImage(imageView.getContext().getApplicationContext(), imgUrl, imageView, placeholder, error, loadCallback);
        }
    }

    public static void loadImage(@NonNull ImageView imageView, @NonNull String imgUrl) {
        loadImage(imageView, imgUrl, null, null, null);
    }

    public static void loadImage(@NonNull ImageView imageView, @NonNull String imgUrl, Drawable error) {
        loadImage(imageView, imgUrl, error, null, null);
    }
}
