/*
 * Loads a bitmap into an ImageView through Glide's view target and then tells a weakly held
 * LoadCallback the outcome: onSuccess with the bitmap, or onError with the exception and the
 * requested URL.
 */
package org.galvalor.stark.common.image.adapter.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.lang.ref.WeakReference;

import org.galvalor.stark.openapi.LoadCallback;

final class WeakImageViewTarget extends BitmapImageViewTarget {
    final WeakReference<LoadCallback> listenerRef;
    final String imageUrl;

    WeakImageViewTarget(ImageView bitmapImageViewTarget, WeakReference<LoadCallback> bitmapLoadCallbackWeakReference, String imageUrl) {
        super(bitmapImageViewTarget);
        listenerRef = bitmapLoadCallbackWeakReference;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        // The superclass shows the error drawable first, so the view is updated before the
        // listener hears of the failure.
        super.onLoadFailed(e, errorDrawable);
        if (listenerRef.get() != null) {
            ((LoadCallback) listenerRef.get()).onError(e, imageUrl);
        }
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        super.onResourceReady(resource, glideAnimation);
        // A listener that has already been garbage collected is skipped; the view still receives
        // the bitmap.
        if (listenerRef.get() != null) {
            ((LoadCallback) listenerRef.get()).onSuccess(resource);
        }
    }

}
