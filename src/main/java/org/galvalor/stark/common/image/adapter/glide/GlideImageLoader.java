/*
 * Adapts Glide to the ImageLoader contract: the instance methods forward to static versions that
 * build Glide bitmap requests. preloadImages2 fans a URL list out into one GlideBitmapListTarget
 * per URL, all sharing one counter, cancel flag and result list, while loadImage2 loads a single
 * URL into an ImageView through a WeakImageViewTarget.
 */
package org.galvalor.stark.common.image.adapter.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.galvalor.stark.openapi.AdImage;
import org.galvalor.stark.openapi.ImageLoader;
import org.galvalor.stark.openapi.LoadCallback;
import org.galvalor.stark.openapi.PreloadCallback;

public class GlideImageLoader extends ImageLoader {


    public static void preloadImages2(Context context, ArrayList<String> imageUrls, PreloadCallback callback) {
        // A null context, list or callback, or an empty list, makes the call return without any
        // callback at all.
        if (context != null && imageUrls != null && !imageUrls.isEmpty() && callback != null) {
            AtomicInteger pendingCount = new AtomicInteger(imageUrls.size());
            AtomicBoolean cancelled = new AtomicBoolean(false);
            ArrayList<AdImage> results = new ArrayList<>();

            for (String imageUrl : imageUrls) {
                // An empty URL cancels the batch and reports onStart at once; requests already
                // started for earlier URLs still run, but the cancel flag keeps them from
                // reporting again, and later URLs are never requested.
                if (TextUtils.isEmpty(imageUrl)) {
                    cancelled.set(true);
                    callback.onStart();
                    return;
                }
                GlideBitmapListTarget target = new GlideBitmapListTarget(imageUrl, context, results, pendingCount, cancelled, callback);
                // Requests go through the application context, so they follow the application
                // lifecycle rather than that of the caller's activity.
                Glide.with(context.getApplicationContext()).load(imageUrl).asBitmap().dontAnimate().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(target);
            }

        }
    }


    public static void loadImage2(Context context, String imageUrl, ImageView imageView, Drawable placeholder, Drawable failedDrawable, LoadCallback<Bitmap> listener) {
        if (imageView != null && context != null) {
            // The listener is held only weakly, so it gets no callback if nothing else keeps it
            // alive until the load ends.
            WeakReference<LoadCallback> listenerRef = new WeakReference<>(listener);
            Glide.with(context.getApplicationContext()).load(imageUrl).asBitmap().placeholder(placeholder).error(failedDrawable).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).priority(Priority.HIGH).centerCrop().into(new WeakImageViewTarget(imageView, listenerRef, imageUrl));
        }
    }

    @Override
    public void preloadImages(Context context, ArrayList<String> imageUrls, PreloadCallback callback) {
        preloadImages2(context, imageUrls, callback);
    }

    @Override
    public void loadImage(Context context, String imageUrl, ImageView imageView, Drawable placeholder, Drawable failedDrawable, LoadCallback<Bitmap> listener) {
        loadImage2(context, imageUrl, imageView, placeholder, failedDrawable, listener);
    }

}
