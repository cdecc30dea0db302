/*
 * Handles one bitmap request of a batch preload, sharing a result list, a pending counter and a
 * cancel flag with every other target of the same batch. A success adds the image and, if it is
 * the last pending one and nothing failed, hands the whole list to onLoaded; a failure cancels the
 * batch.
 */
package org.galvalor.stark.common.image.adapter.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.galvalor.stark.openapi.AdImage;
import org.galvalor.stark.openapi.PreloadCallback;

final class GlideBitmapListTarget extends SimpleTarget<Bitmap> {
    final String imageUrl;
    final Context context;
    final ArrayList results;
    final AtomicInteger pendingCount;
    final AtomicBoolean cancelled;
    final PreloadCallback callback;

    GlideBitmapListTarget(String imageUrl, Context context, ArrayList results, AtomicInteger pendingCount, AtomicBoolean cancelled, PreloadCallback callback) {
        this.imageUrl = imageUrl;
        this.context = context;
        this.results = results;
        this.pendingCount = pendingCount;
        this.cancelled = cancelled;
        this.callback = callback;
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        // getAndSet returns the old flag, so only the first failure of a batch calls onStart;
        // later failures find it already true and stay silent.
        boolean isCancelled = cancelled.getAndSet(true);
        pendingCount.decrementAndGet();
        if (!isCancelled) {
            callback.onStart();
        }
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        AdImage starkImage = new AdImage(imageUrl, new BitmapDrawable(context.getResources(), resource));
        results.add(starkImage);
        // With three URLs the counter goes 3, 2, 1, 0, and only the success that reaches 0
        // reports, with the images in completion order rather than URL order.
        if (pendingCount.decrementAndGet() == 0 && !cancelled.get()) {
            callback.onLoaded(results);
        }
    }

}
