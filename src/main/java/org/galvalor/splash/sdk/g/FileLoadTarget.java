/*
 * Adapts a Glide download to a simple success-or-failure listener. It ignores the downloaded File,
 * the placeholder drawables and the lifecycle events, and passes only the outcome on to the
 * ImageLoadListener.
 */
package org.galvalor.splash.sdk.g;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * The listener may be null. In that case a finished download, successful or not, reports to no
 * one.
 */
public class FileLoadTarget implements Target<File> {
    private ImageLoadListener imageLoadListener;

    public FileLoadTarget(ImageLoadListener imageLoadListener) {
        this.imageLoadListener = imageLoadListener;
    }


    @Override
    public void onLoadStarted(Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        if (imageLoadListener != null) {
            imageLoadListener.onImageFailed();
        }
    }

    @Override
    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
        if (imageLoadListener != null) {
            imageLoadListener.onImageReady();
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        // In Glide 3, Integer.MIN_VALUE is the value of Target.SIZE_ORIGINAL, so the download is
        // requested at the source's own size.
        cb.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public void setRequest(Request request) {

    }

    @Override
    public Request getRequest() {
        // setRequest discards the request it is given, so getRequest always returns null.
        return null;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    public interface ImageLoadListener {
        void onImageReady();
        void onImageFailed();
    }

}
